/*
 * Declares activity_ip_camera_power's eight view fields and the static factories that create its
 * binding. There are no bindable variables, so the binding only gives typed access to views found
 * in the inflated tree. The inflate overloads build the layout through inflateInternal, and the
 * bind overloads wrap an already inflated view. Forms without a component pass DataBindingUtil's
 * default one.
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
 * Binding base for activity_ip_camera_power.
 */
public abstract class ActivityIpCameraPowerBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnHelp;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnRetry;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * The views arrive in the same order as the fields, and each final field is set once. As Java
   * requires, the super call runs before any field is assigned.
   */
  protected ActivityIpCameraPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      com.google.android.material.button.MaterialButton btnHelp,
      com.google.android.material.button.MaterialButton btnRetry,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.appcompat.widget.AppCompatImageView ivImage,
      android.widget.LinearLayout llContent,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnHelp = btnHelp;
    this.btnRetry = btnRetry;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityIpCameraPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityIpCameraPowerBinding>inflateInternal(inflater, R.layout.activity_ip_camera_power, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false produce a detached tree that the caller must add itself.
    return ViewDataBinding.<ActivityIpCameraPowerBinding>inflateInternal(inflater, R.layout.activity_ip_camera_power, null, false, component);
  }

  public static ActivityIpCameraPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraPowerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which implementation to create for the view, and the
    // result is cast to this base type.
    return (ActivityIpCameraPowerBinding)bind(component, view, R.layout.activity_ip_camera_power);
  }
}
