/*
 * Carries direct references to the thirteen views of activity_change_wifi, covering the app bar,
 * two text inputs with their layouts, four image views and a connect button. The static factories
 * inflate that layout or bind to an existing root. The subclass maps every view by id into its
 * slot and passes them to the protected constructor in field order. Callers then read and write
 * the inputs and icons themselves, since nothing in this binding sets their content.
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
 * Binding base for activity_change_wifi.
 */
public abstract class ActivityChangeWifiBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  /**
   * Connect button; this binding attaches no click handler, so the caller must add one.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnConnect;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  /**
   * Password edit text, wrapped by ilPass.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etPass;

  /**
   * SSID edit text, wrapped by ilSsid.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etSsid;

  /**
   * Input layout around etPass; errors or hints for the password field are set here by the caller.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout ilPass;

  /**
   * Input layout around etSsid.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout ilSsid;

  /**
   * Lock image, held as a plain reference like the three wifi images.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLock;

  /**
   * The three wifi images are separate fields in slots 8 to 10, so each must be changed
   * individually.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivWifi1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivWifi2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivWifi3;

  /**
   * Content container holding the inputs and images.
   */
  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Thirteen views arrive in alphabetical order, which differs from their slot order in the
   * subclass.
   */
  protected ActivityChangeWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      com.google.android.material.button.MaterialButton btnConnect,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      com.google.android.material.textfield.TextInputEditText etPass,
      com.google.android.material.textfield.TextInputEditText etSsid,
      com.google.android.material.textfield.TextInputLayout ilPass,
      com.google.android.material.textfield.TextInputLayout ilSsid,
      androidx.appcompat.widget.AppCompatImageView ivLock,
      androidx.appcompat.widget.AppCompatImageView ivWifi1,
      androidx.appcompat.widget.AppCompatImageView ivWifi2,
      androidx.appcompat.widget.AppCompatImageView ivWifi3,
      android.widget.LinearLayout llContent,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnConnect = btnConnect;
    this.coordinator = coordinator;
    this.etPass = etPass;
    this.etSsid = etSsid;
    this.ilPass = ilPass;
    this.ilSsid = ilSsid;
    this.ivLock = ivLock;
    this.ivWifi1 = ivWifi1;
    this.ivWifi2 = ivWifi2;
    this.ivWifi3 = ivWifi3;
    this.llContent = llContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_change_wifi into a binding with all thirteen references filled.
    return ViewDataBinding.<ActivityChangeWifiBinding>inflateInternal(inflater, R.layout.activity_change_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload routed through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment.
    return ViewDataBinding.<ActivityChangeWifiBinding>inflateInternal(inflater, R.layout.activity_change_wifi, null, false, component);
  }

  public static ActivityChangeWifiBinding bind(@NonNull View view) {
    // Attaches to a view inflated without data binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_change_wifi.
    return (ActivityChangeWifiBinding)bind(component, view, R.layout.activity_change_wifi);
  }
}
