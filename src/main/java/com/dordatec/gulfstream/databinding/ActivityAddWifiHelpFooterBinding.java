/*
 * Binding type for the activity_add_wifi_help_footer layout, with static factories that inflate
 * the layout or bind an existing view. The overloads without a component use DataBindingUtil's
 * default component, and the deprecated ones pass an explicit component on to ViewDataBinding. No
 * view fields are exposed.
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
 * Binding base for activity_add_wifi_help_footer.
 */
public abstract class ActivityAddWifiHelpFooterBinding extends ViewDataBinding {
  protected ActivityAddWifiHelpFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No observable fields are tracked beyond the count passed here.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAddWifiHelpFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWifiHelpFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the footer layout and returns its binding, cast to this type.
    return ViewDataBinding.<ActivityAddWifiHelpFooterBinding>inflateInternal(inflater, R.layout.activity_add_wifi_help_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWifiHelpFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the overload that takes a component, using the default one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWifiHelpFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the view is not attached and no parent layout params apply.
    return ViewDataBinding.<ActivityAddWifiHelpFooterBinding>inflateInternal(inflater, R.layout.activity_add_wifi_help_footer, null, false, component);
  }

  public static ActivityAddWifiHelpFooterBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddWifiHelpFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the footer layout id to produce this view's binding.
    return (ActivityAddWifiHelpFooterBinding)bind(component, view, R.layout.activity_add_wifi_help_footer);
  }
}
