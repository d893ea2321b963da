/*
 * Holds final, non-null references to the views of the activity_ip_camera_wifi layout and offers
 * static factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated Object-taking overloads. Those
 * overloads call ViewDataBinding.inflateInternal or bind with this layout's id and cast the result
 * to this type. The view fields are assigned once, by the protected constructor, from views a
 * subclass has already located in the inflated tree.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;

public abstract class ActivityIpCameraWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnChange;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivWifi1;

  @NonNull
  public final AppCompatImageView ivWifi2;

  @NonNull
  public final AppCompatImageView ivWifi3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvConnected;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWifi;

  /**
   * Several parameters share a type, such as the three AppCompatImageView Wi-Fi icons and three
   * AppCompatTextView labels. A swap in argument order therefore compiles and silently binds the
   * wrong view to a field.
   */
  protected ActivityIpCameraWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnChange, CoordinatorLayout coordinator, View divider,
      AppCompatImageView ivLock, AppCompatImageView ivWifi1, AppCompatImageView ivWifi2,
      AppCompatImageView ivWifi3, Toolbar toolbar, AppCompatTextView tvConnected,
      AppCompatTextView tvTitle, AppCompatTextView tvWifi) {
    // The component, root and local field count go to ViewDataBinding before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnChange = btnChange;
    this.coordinator = coordinator;
    this.divider = divider;
    this.ivLock = ivLock;
    this.ivWifi1 = ivWifi1;
    this.ivWifi2 = ivWifi2;
    this.ivWifi3 = ivWifi3;
    this.toolbar = toolbar;
    this.tvConnected = tvConnected;
    this.tvTitle = tvTitle;
    this.tvWifi = tvWifi;
  }

  @NonNull
  public static ActivityIpCameraWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the cast relies on the binding built for that
    // id being of this type.
    return ViewDataBinding.<ActivityIpCameraWifiBinding>inflateInternal(inflater, R.layout.activity_ip_camera_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no layout parameters from a container until it is
    // attached somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view tree.
    return ViewDataBinding.<ActivityIpCameraWifiBinding>inflateInternal(inflater, R.layout.activity_ip_camera_wifi, null, false, component);
  }

  public static ActivityIpCameraWifiBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated activity_ip_camera_wifi layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityIpCameraWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding created or looked up for the view; the cast assumes it
    // belongs to this layout.
    return (ActivityIpCameraWifiBinding)bind(component, view, R.layout.activity_ip_camera_wifi);
  }
}
