/*
 * Holds typed references to the views of the IP camera motion settings layout, together with the
 * bindable motion view model. The static inflate and bind factories all resolve through
 * R.layout.activity_ip_camera_motion and return this abstract type. The concrete subclass
 * implements setModel and writes the detection switch and the sensitivity text. Three views,
 * btnMotionSensorSensitivity and the two dividers, are typed only as View, so callers reach them
 * without a cast to any widget class.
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
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel;

public abstract class ActivityIpCameraMotionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView btnDetectionHint;

  @NonNull
  public final View btnMotionSensorSensitivity;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View dividerDetection;

  @NonNull
  public final View dividerMotionSensorSensitivity;

  @NonNull
  public final SwitchMaterial swDetection;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDetection;

  @NonNull
  public final AppCompatTextView tvMotionSensorSensitivity;

  @NonNull
  public final AppCompatTextView tvSensitivityLevel;

  /**
   * Stays null until the subclass's setModel stores a model; getModel reads it back.
   */
  @Bindable
  protected IpCameraMotionViewModel mModel;

  /**
   * Fields take the parameters by position. Three of them are plain View and three are
   * AppCompatTextView, so passing views in the wrong order would compile and quietly swap
   * references.
   */
  protected ActivityIpCameraMotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatImageView btnDetectionHint, View btnMotionSensorSensitivity,
      CoordinatorLayout coordinator, View dividerDetection,
      View dividerMotionSensorSensitivity, SwitchMaterial swDetection, Toolbar toolbar,
      AppCompatTextView tvDetection, AppCompatTextView tvMotionSensorSensitivity,
      AppCompatTextView tvSensitivityLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnDetectionHint = btnDetectionHint;
    this.btnMotionSensorSensitivity = btnMotionSensorSensitivity;
    this.coordinator = coordinator;
    this.dividerDetection = dividerDetection;
    this.dividerMotionSensorSensitivity = dividerMotionSensorSensitivity;
    this.swDetection = swDetection;
    this.toolbar = toolbar;
    this.tvDetection = tvDetection;
    this.tvMotionSensorSensitivity = tvMotionSensorSensitivity;
    this.tvSensitivityLevel = tvSensitivityLevel;
  }

  /**
   * The subclass stores the value in mModel, sets the dirty bit 0x1 and requests a rebind. Passing
   * null clears the model, and the next pass then shows the defaults.
   */
  public abstract void setModel(@Nullable IpCameraMotionViewModel model);

  /**
   * Returns null before the first setModel or after setModel(null).
   */
  @Nullable
  public IpCameraMotionViewModel getModel() {
    return mModel;
  }

  /**
   * The three-argument form fills in DataBindingUtil's default component. If none was registered,
   * that component is null.
   */
  @NonNull
  public static ActivityIpCameraMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the motion layout resource.
    return ViewDataBinding.<ActivityIpCameraMotionBinding>inflateInternal(inflater, R.layout.activity_ip_camera_motion, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. The caller places the returned root view.
   */
  @NonNull
  public static ActivityIpCameraMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout parameters come from wherever it is later added.
    return ViewDataBinding.<ActivityIpCameraMotionBinding>inflateInternal(inflater, R.layout.activity_ip_camera_motion, null, false, component);
  }

  /**
   * Binds a view that is already on screen and was inflated from the motion layout.
   */
  @NonNull
  public static ActivityIpCameraMotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityIpCameraMotionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from activity_ip_camera_motion; the layout id passed here
    // selects which binding is built.
    return (ActivityIpCameraMotionBinding)bind(component, view, R.layout.activity_ip_camera_motion);
  }
}
