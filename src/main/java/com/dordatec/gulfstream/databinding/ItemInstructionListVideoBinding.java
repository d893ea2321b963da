/*
 * Declares the binding type for item_instruction_list_video: an rvItems RecyclerView plus a
 * @Bindable InstructionListVideoViewModel. The subclass's setViewModel stores the model and
 * requests a rebind, and getViewModel returns the last model set, or null. The inflate overloads
 * produce the view tree from R.layout.item_instruction_list_video through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated root. The plain forms
 * forward DataBindingUtil's default component.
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
 * Binding base for item_instruction_list_video.
 */
public abstract class ItemInstructionListVideoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  /**
   * Stored by setViewModel and returned by getViewModel; a rebind writes nothing from it into
   * rvItems.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel mViewModel;

  /**
   * rvItems is handed in already cast by the subclass and is fixed once set.
   */
  protected ItemInstructionListVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItems = rvItems;
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemInstructionListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInstructionListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params; with true, the view is added to it.
    return ViewDataBinding.<ItemInstructionListVideoBinding>inflateInternal(inflater, R.layout.item_instruction_list_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInstructionListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInstructionListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemInstructionListVideoBinding>inflateInternal(inflater, R.layout.item_instruction_list_video, null, false, component);
  }

  public static ItemInstructionListVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInstructionListVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_instruction_list_video for the cast to hold.
    return (ItemInstructionListVideoBinding)bind(component, view, R.layout.item_instruction_list_video);
  }
}
