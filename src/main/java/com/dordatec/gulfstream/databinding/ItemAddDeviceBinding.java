/*
 * Inflates or binds the device list item layout and exposes its container, arrow and icon views,
 * along with a bindable Device model. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which returns the concrete subclass. That subclass implements setModel and
 * later copies the model's name and icon into the views. Set the model after creating the binding;
 * the views change on the next rebind pass.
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
import com.dordatec.gulfstream.models.Device;

public abstract class ItemAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Read by getModel. It is written only through the subclass's setModel and may be null.
   */
  @Bindable
  protected Device mModel;

  /**
   * Receives views that the subclass has already pulled from the inflated hierarchy. The subclass
   * passes a field count of zero.
   */
  protected ItemAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout item, AppCompatImageView ivArrow, AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
  }

  public abstract void setModel(@Nullable Device model);

  @Nullable
  public Device getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, the root only provides
   * layout params.
   */
  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddDeviceBinding>inflateInternal(inflater, R.layout.item_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the item is unattached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddDeviceBinding>inflateInternal(inflater, R.layout.item_add_device, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than creating a new one.
   */
  public static ItemAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddDeviceBinding)bind(component, view, R.layout.item_add_device);
  }
}
