/*
 * Holds typed references to the views of the activity_sensitivity_motion_sensor layout. These are
 * an app bar, a FitWindowCoordinatorLayout root, a RadioGroup with six level radio buttons, value
 * labels, separator lines, two limiter views and an info text. The constructor fills every final
 * field once. Callers then get an instance either by inflating the layout through a static inflate
 * overload or by wrapping an inflated view with bind. Each public overload adds DataBindingUtil's
 * default component and forwards to its deprecated twin, which accepts the component directly. The
 * class declares no bindable variables, so it only exposes views.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;

public abstract class ActivitySensitivityMotionSensorBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as the project's own FitWindowCoordinatorLayout, so the root must be that class in the
   * layout; the subclass's cast fails otherwise.
   */
  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  /**
   * rbLevel1 to rbLevel6 are six separate fields rather than an array; code that walks the levels
   * must name each one.
   */
  @NonNull
  public final AppCompatRadioButton rbLevel1;

  @NonNull
  public final AppCompatRadioButton rbLevel2;

  @NonNull
  public final AppCompatRadioButton rbLevel3;

  @NonNull
  public final AppCompatRadioButton rbLevel4;

  @NonNull
  public final AppCompatRadioButton rbLevel5;

  @NonNull
  public final AppCompatRadioButton rbLevel6;

  /**
   * The group that holds the level selection. The individual buttons are also exposed as fields
   * for direct access.
   */
  @NonNull
  public final RadioGroup rgLevel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * tv2 to tv6, together with tvMinValue and tvMax, are the text labels placed along the level
   * scale. Only tvMinValue and tvMax have word names; the others are numbered.
   */
  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tv6;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvMax;

  @NonNull
  public final AppCompatTextView tvMinValue;

  /**
   * The two limiter views and vLine1 to vLine5 are plain View fields, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View vEndLimiter;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vStartLimiter;

  /**
   * The parameters follow the fields' alphabetical order, not the order of views in the layout. A
   * subclass must pass each view in the matching position, because two AppCompatTextView or View
   * arguments swapped by mistake would still compile.
   */
  protected ActivitySensitivityMotionSensorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, FitWindowCoordinatorLayout coordinator,
      AppCompatRadioButton rbLevel1, AppCompatRadioButton rbLevel2, AppCompatRadioButton rbLevel3,
      AppCompatRadioButton rbLevel4, AppCompatRadioButton rbLevel5, AppCompatRadioButton rbLevel6,
      RadioGroup rgLevel, Toolbar toolbar, AppCompatTextView tv2, AppCompatTextView tv3,
      AppCompatTextView tv4, AppCompatTextView tv5, AppCompatTextView tv6, AppCompatTextView tvInfo,
      AppCompatTextView tvMax, AppCompatTextView tvMinValue, View vEndLimiter, View vLine1,
      View vLine2, View vLine3, View vLine4, View vLine5, View vStartLimiter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rbLevel1 = rbLevel1;
    this.rbLevel2 = rbLevel2;
    this.rbLevel3 = rbLevel3;
    this.rbLevel4 = rbLevel4;
    this.rbLevel5 = rbLevel5;
    this.rbLevel6 = rbLevel6;
    this.rgLevel = rgLevel;
    this.toolbar = toolbar;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvInfo = tvInfo;
    this.tvMax = tvMax;
    this.tvMinValue = tvMinValue;
    this.vEndLimiter = vEndLimiter;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vStartLimiter = vStartLimiter;
  }

  /**
   * Uses the default component, which may be null. When attachToRoot is true the inflated tree is
   * also added to root.
   */
  @NonNull
  public static ActivitySensitivityMotionSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensitivityMotionSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_sensitivity_motion_sensor and returns the binding built
    // for its root.
    return ViewDataBinding.<ActivitySensitivityMotionSensorBinding>inflateInternal(inflater, R.layout.activity_sensitivity_motion_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySensitivityMotionSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensitivityMotionSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back with no parent, so the caller is responsible for attaching it.
    return ViewDataBinding.<ActivitySensitivityMotionSensorBinding>inflateInternal(inflater, R.layout.activity_sensitivity_motion_sensor, null, false, component);
  }

  public static ActivitySensitivityMotionSensorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySensitivityMotionSensorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the base class builds for an existing view. The result
    // is then cast to this type.
    return (ActivitySensitivityMotionSensorBinding)bind(component, view, R.layout.activity_sensitivity_motion_sensor);
  }
}
