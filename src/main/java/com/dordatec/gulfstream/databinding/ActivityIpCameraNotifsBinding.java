/*
 * Holds typed references to the views of the IP camera notification settings layout, together with
 * the bindable notification view model. Static factories inflate
 * R.layout.activity_ip_camera_notifs or attach to views that already exist, and all of them pass
 * through ViewDataBinding. The concrete subclass implements setModel and sets the motion and
 * offline switches. The views are exposed as final public fields so screen code can attach
 * listeners directly.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel;

public abstract class ActivityIpCameraNotifsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView btnOfflineHint;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View dividerMotion;

  @NonNull
  public final View dividerOffline;

  @NonNull
  public final SwitchMaterial swMotion;

  @NonNull
  public final SwitchMaterial swOffline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMotion;

  @NonNull
  public final AppCompatTextView tvOffline;

  /**
   * Written only by the subclass's setModel; null until then.
   */
  @Bindable
  protected IpCameraNotifsViewModel mModel;

  /**
   * Assigns views by parameter position. swMotion and swOffline share a type, as do tvMotion and
   * tvOffline and the two dividers, so the caller's order decides which field gets which view.
   */
  protected ActivityIpCameraNotifsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, AppCompatImageView btnOfflineHint,
      CoordinatorLayout coordinator, View dividerMotion, View dividerOffline,
      SwitchMaterial swMotion, SwitchMaterial swOffline, Toolbar toolbar,
      AppCompatTextView tvMotion, AppCompatTextView tvOffline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnOfflineHint = btnOfflineHint;
    this.coordinator = coordinator;
    this.dividerMotion = dividerMotion;
    this.dividerOffline = dividerOffline;
    this.swMotion = swMotion;
    this.swOffline = swOffline;
    this.toolbar = toolbar;
    this.tvMotion = tvMotion;
    this.tvOffline = tvOffline;
  }

  /**
   * The subclass stores the model and marks bit 0x1 for the next binding pass.
   */
  public abstract void setModel(@Nullable IpCameraNotifsViewModel model);

  /**
   * Null until a model is set, or after setModel(null).
   */
  @Nullable
  public IpCameraNotifsViewModel getModel() {
    return mModel;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot decides whether the tree is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static ActivityIpCameraNotifsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraNotifsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the notifications layout resource.
    return ViewDataBinding.<ActivityIpCameraNotifsBinding>inflateInternal(inflater, R.layout.activity_ip_camera_notifs, root, attachToRoot, component);
  }

  /**
   * Without a parent the result is not attached, so the caller must add the root view.
   */
  @NonNull
  public static ActivityIpCameraNotifsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraNotifsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the inflated root gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityIpCameraNotifsBinding>inflateInternal(inflater, R.layout.activity_ip_camera_notifs, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from the notifications layout.
   */
  @NonNull
  public static ActivityIpCameraNotifsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityIpCameraNotifsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding to build, and the cast succeeds only for views from
    // activity_ip_camera_notifs.
    return (ActivityIpCameraNotifsBinding)bind(component, view, R.layout.activity_ip_camera_notifs);
  }
}
