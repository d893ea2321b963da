/*
 * Gives typed access to the six views of the Wi-Fi help screen: app bar, change button,
 * coordinator, photo, toolbar and description text. Its factories inflate
 * R.layout.activity_add_wifi_help or wrap a view already inflated from it. It binds no model and
 * has no setModel, so the screen's content and the button's behaviour come from code that uses
 * these fields.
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

public abstract class ActivityAddWifiHelpBinding extends ViewDataBinding {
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
   * Stores the located views in the final fields that the caller reads.
   */
  protected ActivityAddWifiHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnChange, CoordinatorLayout coordinator,
      AppCompatImageView ivPhoto, Toolbar toolbar, AppCompatTextView tvDescr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnChange = btnChange;
    this.coordinator = coordinator;
    this.ivPhoto = ivPhoto;
    this.toolbar = toolbar;
    this.tvDescr = tvDescr;
  }

  @NonNull
  public static ActivityAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and shares one inflateInternal path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityAddWifiHelpBinding>inflateInternal(inflater, R.layout.activity_add_wifi_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root with no parent.
    return ViewDataBinding.<ActivityAddWifiHelpBinding>inflateInternal(inflater, R.layout.activity_add_wifi_help, null, false, component);
  }

  @NonNull
  public static ActivityAddWifiHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddWifiHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from R.layout.activity_add_wifi_help, or the cast fails.
    return (ActivityAddWifiHelpBinding)bind(component, view, R.layout.activity_add_wifi_help);
  }
}
