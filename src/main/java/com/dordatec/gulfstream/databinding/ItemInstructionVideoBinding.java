/*
 * Gives typed access to the views of the item_instruction_video layout and to the
 * InstructionVideoViewModel that fills it. Callers get an instance in one of two ways: they
 * inflate the layout through one of the static inflate methods, or they attach to an already
 * inflated view with bind. Either way the work ends in ViewDataBinding, which returns the concrete
 * subclass for this layout, so callers only deal with this abstract type. The view model is
 * written through the abstract setViewModel and read back through getViewModel, which can return
 * null.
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
 * Binding base for item_instruction_video.
 */
public abstract class ItemInstructionVideoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final com.briletec.ui.controls.ImageViewEx ivVideo;

  /**
   * Stays null until setViewModel is called; the subclass reads this field each time it rebinds
   * the row.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel mViewModel;

  /**
   * The view arguments come from the subclass, which has already found them in the inflated
   * layout, so they are final and non-null for the life of the binding.
   */
  protected ItemInstructionVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clContent,
      com.briletec.ui.controls.ImageViewEx ivVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivVideo = ivVideo;
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemInstructionVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so every binding made through this overload shares
    // whatever component the app configured there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInstructionVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInstructionVideoBinding>inflateInternal(inflater, R.layout.item_instruction_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInstructionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInstructionVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<ItemInstructionVideoBinding>inflateInternal(inflater, R.layout.item_instruction_video, null, false, component);
  }

  public static ItemInstructionVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInstructionVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_instruction_video layout, because the cast assumes that
    // bind returned this layout's binding.
    return (ItemInstructionVideoBinding)bind(component, view, R.layout.item_instruction_video);
  }
}
