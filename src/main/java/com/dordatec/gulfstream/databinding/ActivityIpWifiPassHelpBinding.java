/*
 * Holds final, non-null references to the five views of the activity_ip_wifi_pass_help layout: app
 * bar, coordinator, image, toolbar and message text. Static inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated Object-taking overloads,
 * which call ViewDataBinding with this layout's id and cast the result. The fields are set once,
 * by the protected constructor, from views a subclass has already located.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;

public abstract class ActivityIpWifiPassHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * Views are matched by position, so a subclass must pass them in exactly this order.
   */
  protected ActivityIpWifiPassHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinator,
      AppCompatImageView ivImage, Toolbar toolbar, MaterialTextView tvMessage) {
    // The base class is set up with component, root and field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ActivityIpWifiPassHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpWifiPassHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding built for activity_ip_wifi_pass_help being of this type.
    return ViewDataBinding.<ActivityIpWifiPassHelpBinding>inflateInternal(inflater, R.layout.activity_ip_wifi_pass_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpWifiPassHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpWifiPassHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot leave the caller to attach the returned root.
    return ViewDataBinding.<ActivityIpWifiPassHelpBinding>inflateInternal(inflater, R.layout.activity_ip_wifi_pass_help, null, false, component);
  }

  public static ActivityIpWifiPassHelpBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_ip_wifi_pass_help layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityIpWifiPassHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create or look up for the view.
    return (ActivityIpWifiPassHelpBinding)bind(component, view, R.layout.activity_ip_wifi_pass_help);
  }
}
