/*
 * Holds typed references to the app bar, item list and toolbar of the fragment_config_pin_devices
 * layout. The layout declares no variables, so this binding has no model field, no setter and no
 * values to push into the views. The static inflate and bind overloads without a component
 * argument fetch DataBindingUtil's default component and delegate to the overloads that take one.
 * Those pass the layout id to ViewDataBinding, which builds the binding and fills the three fields
 * through the protected constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;

/**
 * Abstract, so code never constructs it directly. Instances come only from the static inflate and
 * bind methods.
 */
public abstract class FragmentConfigPinDevicesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three views are positional and must be passed in this order. _localFieldCount gives the
   * number of observable fields to track.
   */
  protected FragmentConfigPinDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, RecyclerView rvItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  /**
   * root supplies layout parameters. With attachToRoot true, the inflated tree is also added to
   * root.
   */
  @NonNull
  public static FragmentConfigPinDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigPinDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigPinDevicesBinding>inflateInternal(inflater, R.layout.fragment_config_pin_devices, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the root view.
   */
  @NonNull
  public static FragmentConfigPinDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigPinDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigPinDevicesBinding>inflateInternal(inflater, R.layout.fragment_config_pin_devices, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of fragment_config_pin_devices.
   */
  public static FragmentConfigPinDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the superclass bind for this layout id. component may supply binding
   * adapters.
   */
  @Deprecated
  public static FragmentConfigPinDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentConfigPinDevicesBinding)bind(component, view, R.layout.fragment_config_pin_devices);
  }
}
