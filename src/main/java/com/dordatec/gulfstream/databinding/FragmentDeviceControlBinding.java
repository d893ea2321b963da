/*
 * Keeps typed references to the views of fragment_device_control: a SwipeRefreshLayout root
 * holding a LinearLayout of content, a plain View and a text view for the last update time. The
 * static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_device_control. The subclass constructor fills the
 * four final fields once.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding base for fragment_device_control.
 */
public abstract class FragmentDeviceControlBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLastUpdate;

  /**
   * Typed only as View, so callers cast it themselves if they need a specific widget.
   */
  @NonNull
  public final android.view.View vDevice;

  /**
   * The subclass passes the four views it mapped; _localFieldCount is forwarded as given.
   */
  protected FragmentDeviceControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llContent,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems,
      androidx.appcompat.widget.AppCompatTextView tvLastUpdate,
      android.view.View vDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.srlItems = srlItems;
    this.tvLastUpdate = tvLastUpdate;
    this.vDevice = vDevice;
  }

  /**
   * Uses DataBindingUtil's current default component; passing attachToRoot true adds the inflated
   * tree to root, which must then exist.
   */
  @NonNull
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A component given here is used for this binding in place of the default.
    return ViewDataBinding.<FragmentDeviceControlBinding>inflateInternal(inflater, R.layout.fragment_device_control, root, attachToRoot, component);
  }

  /**
   * With no parent, the top view's layout params are ignored until it is added to a container.
   */
  @NonNull
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceControlBinding>inflateInternal(inflater, R.layout.fragment_device_control, null, false, component);
  }

  public static FragmentDeviceControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_device_control.
    return (FragmentDeviceControlBinding)bind(component, view, R.layout.fragment_device_control);
  }
}
