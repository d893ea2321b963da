/*
 * Base binding for item_config_pin_device that keeps the ConfigPinDeviceViewModel variable and
 * three views of the row: the drag-and-drop image, the clContent ConstraintLayout and the
 * config-action icon. The subclass supplies these views in its constructor and implements
 * setViewModel. This class only stores the views and returns the model from getViewModel. The
 * static inflate and bind overloads all reach inflateInternal or bind with
 * R.layout.item_config_pin_device, using the default DataBindingComponent unless one is passed.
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
 * Binding base for item_config_pin_device.
 */
public abstract class ItemConfigPinDeviceBinding extends ViewDataBinding {
  /**
   * Public final references that never change after construction, so the owner can reach these
   * views directly.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnDragAndDrop;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIconConfigAction;

  /**
   * Null until the subclass's setViewModel assigns it, and getViewModel returns it as stored.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel mViewModel;

  /**
   * The three view arguments must arrive in this order: drag handle, content, icon. A subclass
   * that swaps them would cast the wrong views into these fields.
   */
  protected ItemConfigPinDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView btnDragAndDrop,
      androidx.constraintlayout.widget.ConstraintLayout clContent,
      androidx.appcompat.widget.AppCompatImageView ivIconConfigAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDragAndDrop = btnDragAndDrop;
    this.clContent = clContent;
    this.ivIconConfigAction = ivIconConfigAction;
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemConfigPinDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConfigPinDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConfigPinDeviceBinding>inflateInternal(inflater, R.layout.item_config_pin_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConfigPinDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConfigPinDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemConfigPinDeviceBinding>inflateInternal(inflater, R.layout.item_config_pin_device, null, false, component);
  }

  public static ItemConfigPinDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigPinDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_config_pin_device and casts the result to this type.
    return (ItemConfigPinDeviceBinding)bind(component, view, R.layout.item_config_pin_device);
  }
}
