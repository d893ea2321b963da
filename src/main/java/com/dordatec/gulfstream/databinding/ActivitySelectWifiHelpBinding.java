/*
 * Holds typed references to the views of the activity_select_wifi_help layout: app bar, change
 * button, coordinator root, photo, toolbar and description text. The constructor fills them once.
 * Callers get an instance by inflating the layout with one of the static inflate overloads, or by
 * wrapping a view that is already inflated with bind. The public overloads fetch DataBindingUtil's
 * default component and pass it to the deprecated overloads, which take it as an argument.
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

public abstract class ActivitySelectWifiHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnChange;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescr;

  /**
   * Stores each view located by the implementing subclass in its final field. The super call
   * passes the component, the root and the number of observed local fields the base class keeps
   * listeners for.
   */
  protected ActivitySelectWifiHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnChange,
      CoordinatorLayout coordinator, AppCompatImageView ivPhoto, Toolbar toolbar,
      AppCompatTextView tvDescr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnChange = btnChange;
    this.coordinator = coordinator;
    this.ivPhoto = ivPhoto;
    this.toolbar = toolbar;
    this.tvDescr = tvDescr;
  }

  /**
   * With attachToRoot true, the inflated tree is also added to root. Without that flag, root only
   * supplies layout parameters. The default component may be null if none has been set.
   */
  @NonNull
  public static ActivitySelectWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding built for its root
    // view.
    return ViewDataBinding.<ActivitySelectWifiHelpBinding>inflateInternal(inflater, R.layout.activity_select_wifi_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectWifiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // attach it, for example through setContentView.
    return ViewDataBinding.<ActivitySelectWifiHelpBinding>inflateInternal(inflater, R.layout.activity_select_wifi_help, null, false, component);
  }

  public static ActivitySelectWifiHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectWifiHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to create for a view already inflated from
    // this layout. The result is then cast to this type.
    return (ActivitySelectWifiHelpBinding)bind(component, view, R.layout.activity_select_wifi_help);
  }
}
