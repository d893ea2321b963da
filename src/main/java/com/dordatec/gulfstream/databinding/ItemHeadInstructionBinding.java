/*
 * Defines the binding type for item_head_instruction: the tvWatchAll view plus a @Bindable
 * InstructionHeadViewModel. The subclass stores the model in setViewModel and schedules a rebind,
 * and getViewModel returns the last model set, or null. The static inflate overloads inflate
 * R.layout.item_head_instruction through ViewDataBinding.inflateInternal, and bind wraps an
 * already inflated root. The plain overloads pass DataBindingUtil's default component to the
 * deprecated ones.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding base for item_head_instruction.
 */
public abstract class ItemHeadInstructionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWatchAll;

  /**
   * Read during rebind to fill the layout's unnamed text view; tvWatchAll is not bound from it.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel mViewModel;

  /**
   * tvWatchAll is handed in already cast by the subclass and stays fixed from then on.
   */
  protected ItemHeadInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView tvWatchAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWatchAll = tvWatchAll;
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHeadInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the view is added to
    // root.
    return ViewDataBinding.<ItemHeadInstructionBinding>inflateInternal(inflater, R.layout.item_head_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeadInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller adds the returned root itself.
    return ViewDataBinding.<ItemHeadInstructionBinding>inflateInternal(inflater, R.layout.item_head_instruction, null, false, component);
  }

  public static ItemHeadInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeadInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view is the root of an item_head_instruction inflation.
    return (ItemHeadInstructionBinding)bind(component, view, R.layout.item_head_instruction);
  }
}
