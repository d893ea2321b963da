/*
 * Declares the typed view handles for activity_ip_camera_reset_help and the static ways to get a
 * binding for it. The inflate overloads build a fresh view tree from the layout, with or without a
 * parent, while bind wraps a tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it. A subclass
 * supplies the view instances to the protected constructor, which stores each of them once in a
 * final field.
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
 * Binding base for activity_ip_camera_reset_help.
 */
public abstract class ActivityIpCameraResetHelpBinding extends ViewDataBinding {
  /**
   * Public final references, assigned only in the constructor and marked non-null, so callers can
   * use them without null checks once a binding exists.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnHelp;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields this binding will watch. It goes straight
   * to ViewDataBinding, and the parameter order is the order a subclass must follow.
   */
  protected ActivityIpCameraResetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      com.google.android.material.button.MaterialButton btnHelp,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.appcompat.widget.AppCompatImageView ivImage,
      android.widget.LinearLayout llContent,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnHelp = btnHelp;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the returned root view
   * is not added to it.
   */
  @NonNull
  public static ActivityIpCameraResetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraResetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraResetHelpBinding>inflateInternal(inflater, R.layout.activity_ip_camera_reset_help, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view starts detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityIpCameraResetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraResetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraResetHelpBinding>inflateInternal(inflater, R.layout.activity_ip_camera_reset_help, null, false, component);
  }

  /**
   * Use this when the views were already inflated from activity_ip_camera_reset_help. The library
   * looks up or creates the binding attached to that root.
   */
  public static ActivityIpCameraResetHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraResetHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id. The library returns the binding class registered for that
    // layout.
    return (ActivityIpCameraResetHelpBinding)bind(component, view, R.layout.activity_ip_camera_reset_help);
  }
}
