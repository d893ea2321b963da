/*
 * Inflates or binds the list item layout used here and exposes its root container and icon view,
 * along with a bindable SmartLock model. Each static inflate and bind call passes the layout id to
 * ViewDataBinding, which returns the concrete subclass, and that subclass implements setModel and
 * writes the model into the views. Callers create the binding first and set the model afterwards;
 * the views are updated on a later rebind pass, not inside the setter.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.devices.lock.SmartLock;

public abstract class ItemAddDanalockDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Holds the model that getModel returns. Only the subclass's setModel writes it, and it may be
   * null.
   */
  @Bindable
  protected SmartLock mModel;

  /**
   * The views come from the subclass, which has already looked them up in the inflated hierarchy.
   * The field count passes straight to ViewDataBinding, and the subclass passes zero.
   */
  protected ItemAddDanalockDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout item, AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.ivIcon = ivIcon;
  }

  public abstract void setModel(@Nullable SmartLock model);

  @Nullable
  public SmartLock getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, the root only supplies
   * layout params.
   */
  @NonNull
  public static ItemAddDanalockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddDanalockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddDanalockDeviceBinding>inflateInternal(inflater, R.layout.item_add_danalock_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddDanalockDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddDanalockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddDanalockDeviceBinding>inflateInternal(inflater, R.layout.item_add_danalock_device, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static ItemAddDanalockDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddDanalockDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddDanalockDeviceBinding)bind(component, view, R.layout.item_add_danalock_device);
  }
}
