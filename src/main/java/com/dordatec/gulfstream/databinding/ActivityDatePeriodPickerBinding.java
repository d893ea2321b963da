/*
 * Holds typed references to nine views of the activity_date_period_picker layout, among them a
 * DatePeriodView, a FitWindowCoordinatorLayout root, a confirm button, a period label and an error
 * icon and text. The static inflate and bind overloads pass this layout id to ViewDataBinding,
 * which creates the concrete subclass; that subclass locates the views and hands them to the
 * protected constructor. Callers reach the views only through these final fields, and the
 * overloads without a component use DataBindingUtil's default.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.DatePeriodView;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;

public abstract class ActivityDatePeriodPickerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Root of the layout; the concrete binding reads it from slot 0.
   */
  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final DatePeriodView datePeriodView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvPeriod;

  /**
   * Nine views arrive in a fixed parameter order that the subclass must match when casting its
   * slots.
   */
  protected ActivityDatePeriodPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnConfirm,
      FitWindowCoordinatorLayout coordinator, DatePeriodView datePeriodView, View divider,
      AppCompatImageView ivError, Toolbar toolbar, AppCompatTextView tvError,
      AppCompatTextView tvPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnConfirm = btnConfirm;
    this.coordinator = coordinator;
    this.datePeriodView = datePeriodView;
    this.divider = divider;
    this.ivError = ivError;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvPeriod = tvPeriod;
  }

  @NonNull
  public static ActivityDatePeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; whether the tree joins root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatePeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is forwarded unchanged to the base inflation.
    return ViewDataBinding.<ActivityDatePeriodPickerBinding>inflateInternal(inflater, R.layout.activity_date_period_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatePeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatePeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must insert the root view.
    return ViewDataBinding.<ActivityDatePeriodPickerBinding>inflateInternal(inflater, R.layout.activity_date_period_picker, null, false, component);
  }

  public static ActivityDatePeriodPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatePeriodPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding linked to an existing view tree, cast to this type.
    return (ActivityDatePeriodPickerBinding)bind(component, view, R.layout.activity_date_period_picker);
  }
}
