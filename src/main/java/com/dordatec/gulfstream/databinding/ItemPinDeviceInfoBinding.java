/*
 * Declares the binding type for the item_pin_device_info layout, carrying a nullable
 * PinDeviceInfoViewModel. Static inflate and bind methods create or attach the binding by passing
 * the layout id and a binding component to ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default one. The subclass decides how setViewModel records the change and
 * refreshes the views.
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
 * Binding base for item_pin_device_info.
 */
public abstract class ItemPinDeviceInfoBinding extends ViewDataBinding {
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel mViewModel;

  protected ItemPinDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPinDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only lends layout parameters to
    // the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPinDeviceInfoBinding>inflateInternal(inflater, R.layout.item_pin_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPinDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ItemPinDeviceInfoBinding>inflateInternal(inflater, R.layout.item_pin_device_info, null, false, component);
  }

  public static ItemPinDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPinDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_pin_device_info, narrowed by the
    // cast.
    return (ItemPinDeviceInfoBinding)bind(component, view, R.layout.item_pin_device_info);
  }
}
