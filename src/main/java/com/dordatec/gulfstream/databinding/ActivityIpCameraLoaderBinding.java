/*
 * Holds the binding for the camera loader screen layout, whose only view handle is the root
 * CoordinatorLayout and which declares no model. Static factories either inflate the layout or
 * attach to a root already inflated from it, and each returns the subclass the data-binding
 * library creates for this layout.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public abstract class ActivityIpCameraLoaderBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * _localFieldCount is the number of tracked observable fields, and the subclass passes 0.
   */
  protected ActivityIpCameraLoaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
  }

  @NonNull
  public static ActivityIpCameraLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_ip_camera_loader, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityIpCameraLoaderBinding>inflateInternal(inflater, R.layout.activity_ip_camera_loader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root view.
    return ViewDataBinding.<ActivityIpCameraLoaderBinding>inflateInternal(inflater, R.layout.activity_ip_camera_loader, null, false, component);
  }

  public static ActivityIpCameraLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraLoaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a view inflated from this layout.
    return (ActivityIpCameraLoaderBinding)bind(component, view, R.layout.activity_ip_camera_loader);
  }
}
