/*
 * Gives typed, final references to the views of the activity_ip_camera_settings layout, so callers
 * reach each row, switch, arrow icon and divider without repeated findViewById lookups. An
 * instance comes from one of the static inflate methods, which build the layout from its resource
 * id, or from bind, which wraps a view tree that already exists. In both cases the data binding
 * library supplies the concrete subclass, which fills every field through the protected
 * constructor. Each field is final and assigned exactly once, so it refers to the same view for
 * the binding's whole life. The class declares no bindable variables, so any state lives in the
 * views themselves.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;

/**
 * Abstract with a protected constructor, so callers get instances through the static inflate and
 * bind factories rather than by constructing one directly.
 */
public abstract class ActivityIpCameraSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Row targets such as btnAlarm are typed as plain View, so only View methods such as
   * setOnClickListener are available on them without a cast.
   */
  @NonNull
  public final View btnAlarm;

  /**
   * btnDelete is the only btn field typed as MaterialButton; the other row targets are plain views
   * or, for btnRotationHint, an image view.
   */
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final View btnInfo;

  @NonNull
  public final View btnMotion;

  @NonNull
  public final View btnName;

  @NonNull
  public final View btnNotifs;

  @NonNull
  public final View btnPass;

  /**
   * Despite the btn prefix this field is an AppCompatImageView, so it offers image view methods,
   * not button ones.
   */
  @NonNull
  public final AppCompatImageView btnRotationHint;

  @NonNull
  public final View btnTimeZone;

  @NonNull
  public final View btnVersion;

  @NonNull
  public final View btnWifi;

  /**
   * The root view of the layout; the concrete subclass passes the first slot of its view array
   * here.
   */
  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final View dividerAlarm;

  @NonNull
  public final View dividerInfo;

  @NonNull
  public final View dividerMotion;

  @NonNull
  public final View dividerName;

  @NonNull
  public final View dividerNotifs;

  @NonNull
  public final View dividerPass;

  @NonNull
  public final View dividerRotation;

  @NonNull
  public final View dividerSound;

  @NonNull
  public final View dividerTimeZone;

  @NonNull
  public final View dividerVersion;

  @NonNull
  public final View dividerWifi;

  @NonNull
  public final AppCompatImageView ivAlarmArrow;

  @NonNull
  public final AppCompatImageView ivInfoArrow;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivMotionArrow;

  @NonNull
  public final AppCompatImageView ivNameArrow;

  @NonNull
  public final AppCompatImageView ivNotifsArrow;

  @NonNull
  public final AppCompatImageView ivPassArrow;

  @NonNull
  public final AppCompatImageView ivTimeZoneArrow;

  @NonNull
  public final AppCompatImageView ivVersionArrow;

  @NonNull
  public final AppCompatImageView ivWifi1;

  @NonNull
  public final AppCompatImageView ivWifi2;

  @NonNull
  public final AppCompatImageView ivWifi3;

  @NonNull
  public final AppCompatImageView ivWifiArrow;

  /**
   * The binding keeps no value for either switch, so the checked state is read from and written to
   * the SwitchMaterial itself.
   */
  @NonNull
  public final SwitchMaterial swRotation;

  @NonNull
  public final SwitchMaterial swSound;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAlarm;

  @NonNull
  public final AppCompatTextView tvDeviceHeader;

  @NonNull
  public final AppCompatTextView tvEventsHeader;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  @NonNull
  public final AppCompatTextView tvMotion;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final AppCompatTextView tvNotifs;

  @NonNull
  public final AppCompatTextView tvPass;

  @NonNull
  public final AppCompatTextView tvPassTitle;

  @NonNull
  public final AppCompatTextView tvRotation;

  @NonNull
  public final AppCompatTextView tvSound;

  @NonNull
  public final AppCompatTextView tvTimeZone;

  @NonNull
  public final AppCompatTextView tvTimeZoneDescr;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView tvVersionTitle;

  @NonNull
  public final AppCompatTextView tvWifi;

  @NonNull
  public final AppCompatTextView tvWifiTitle;

  /**
   * Stores each view that the subclass has already looked up. _localFieldCount tells the base
   * class how many observable fields it tracks. Most parameters share the View type, so a caller
   * that swaps two arguments still compiles and puts a view in the wrong field; the argument order
   * at the call site must follow this parameter list exactly.
   */
  protected ActivityIpCameraSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, View btnAlarm, MaterialButton btnDelete, View btnInfo, View btnMotion,
      View btnName, View btnNotifs, View btnPass, AppCompatImageView btnRotationHint, View btnTimeZone,
      View btnVersion, View btnWifi, FitWindowCoordinatorLayout coordinator, View dividerAlarm,
      View dividerInfo, View dividerMotion, View dividerName, View dividerNotifs, View dividerPass,
      View dividerRotation, View dividerSound, View dividerTimeZone, View dividerVersion, View dividerWifi,
      AppCompatImageView ivAlarmArrow, AppCompatImageView ivInfoArrow, AppCompatImageView ivLock,
      AppCompatImageView ivMotionArrow, AppCompatImageView ivNameArrow, AppCompatImageView ivNotifsArrow,
      AppCompatImageView ivPassArrow, AppCompatImageView ivTimeZoneArrow, AppCompatImageView ivVersionArrow,
      AppCompatImageView ivWifi1, AppCompatImageView ivWifi2, AppCompatImageView ivWifi3,
      AppCompatImageView ivWifiArrow, SwitchMaterial swRotation, SwitchMaterial swSound, Toolbar toolbar,
      AppCompatTextView tvAlarm, AppCompatTextView tvDeviceHeader, AppCompatTextView tvEventsHeader,
      AppCompatTextView tvInfo, AppCompatTextView tvInfoTitle, AppCompatTextView tvMotion,
      AppCompatTextView tvName, AppCompatTextView tvNameTitle, AppCompatTextView tvNotifs,
      AppCompatTextView tvPass, AppCompatTextView tvPassTitle, AppCompatTextView tvRotation,
      AppCompatTextView tvSound, AppCompatTextView tvTimeZone, AppCompatTextView tvTimeZoneDescr,
      AppCompatTextView tvVersion, AppCompatTextView tvVersionTitle, AppCompatTextView tvWifi,
      AppCompatTextView tvWifiTitle) {
    // Java requires the base constructor to run first, so the root view and component are recorded
    // before any field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAlarm = btnAlarm;
    this.btnDelete = btnDelete;
    this.btnInfo = btnInfo;
    this.btnMotion = btnMotion;
    this.btnName = btnName;
    this.btnNotifs = btnNotifs;
    this.btnPass = btnPass;
    this.btnRotationHint = btnRotationHint;
    this.btnTimeZone = btnTimeZone;
    this.btnVersion = btnVersion;
    this.btnWifi = btnWifi;
    this.coordinator = coordinator;
    this.dividerAlarm = dividerAlarm;
    this.dividerInfo = dividerInfo;
    this.dividerMotion = dividerMotion;
    this.dividerName = dividerName;
    this.dividerNotifs = dividerNotifs;
    this.dividerPass = dividerPass;
    this.dividerRotation = dividerRotation;
    this.dividerSound = dividerSound;
    this.dividerTimeZone = dividerTimeZone;
    this.dividerVersion = dividerVersion;
    this.dividerWifi = dividerWifi;
    this.ivAlarmArrow = ivAlarmArrow;
    this.ivInfoArrow = ivInfoArrow;
    this.ivLock = ivLock;
    this.ivMotionArrow = ivMotionArrow;
    this.ivNameArrow = ivNameArrow;
    this.ivNotifsArrow = ivNotifsArrow;
    this.ivPassArrow = ivPassArrow;
    this.ivTimeZoneArrow = ivTimeZoneArrow;
    this.ivVersionArrow = ivVersionArrow;
    this.ivWifi1 = ivWifi1;
    this.ivWifi2 = ivWifi2;
    this.ivWifi3 = ivWifi3;
    this.ivWifiArrow = ivWifiArrow;
    this.swRotation = swRotation;
    this.swSound = swSound;
    this.toolbar = toolbar;
    this.tvAlarm = tvAlarm;
    this.tvDeviceHeader = tvDeviceHeader;
    this.tvEventsHeader = tvEventsHeader;
    this.tvInfo = tvInfo;
    this.tvInfoTitle = tvInfoTitle;
    this.tvMotion = tvMotion;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvNotifs = tvNotifs;
    this.tvPass = tvPass;
    this.tvPassTitle = tvPassTitle;
    this.tvRotation = tvRotation;
    this.tvSound = tvSound;
    this.tvTimeZone = tvTimeZone;
    this.tvTimeZoneDescr = tvTimeZoneDescr;
    this.tvVersion = tvVersion;
    this.tvVersionTitle = tvVersionTitle;
    this.tvWifi = tvWifi;
    this.tvWifiTitle = tvWifiTitle;
  }

  /**
   * Uses the process-wide default component. With attachToRoot true the inflated layout is added
   * to root; with false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityIpCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIpCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the typed binding; the explicit type argument only fixes
    // the static return type of the shared base method.
    return ViewDataBinding.<ActivityIpCameraSettingsBinding>inflateInternal(inflater, R.layout.activity_ip_camera_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root view gets no layout parameters from a container until
   * it is added somewhere.
   */
  @NonNull
  public static ActivityIpCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIpCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attaching: the standalone case used by the one-argument
    // overload.
    return ViewDataBinding.<ActivityIpCameraSettingsBinding>inflateInternal(inflater, R.layout.activity_ip_camera_settings, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated; unlike the inflate methods, this result is not
   * annotated as non-null.
   */
  public static ActivityIpCameraSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by layout id and returns a general ViewDataBinding, hence the cast.
    // The view must come from activity_ip_camera_settings for the cast to match. Note that the
    // component comes first in this call, the reverse of this method's own parameter order.
    return (ActivityIpCameraSettingsBinding)bind(component, view, R.layout.activity_ip_camera_settings);
  }
}
