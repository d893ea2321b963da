/*
 * Gives typed access to the views of the activity_ip_camera_solver layout plus one bindable model
 * variable. The static inflate and bind methods create an instance for that layout or attach one
 * to existing views, and the protected constructor stores each view once in a final field.
 * setModel is left abstract, so the concrete subclass decides how a new model is stored in mModel
 * and reflected in the views. getModel hands back whatever was last stored.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel;

public abstract class ActivityIpCameraSolverBinding extends ViewDataBinding {
  @Bindable
  protected IpCameraSolverModel mModel;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialRadioButton rbFlashGreen;

  @NonNull
  public final MaterialRadioButton rbFlashRed;

  @NonNull
  public final MaterialRadioButton rbGlowGreen;

  @NonNull
  public final MaterialRadioButton rbGlowRed;

  @NonNull
  public final RadioGroup rgIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Each argument is stored unchanged. Many parameters share a type (four radio buttons, two image
   * views, two buttons), so a swapped argument at the call site still compiles and puts a view in
   * the wrong field.
   */
  protected ActivityIpCameraSolverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnHelp, MaterialButton btnNext,
      FitWindowCoordinatorLayout coordinator, AppCompatImageView ivAlert, AppCompatImageView ivImage,
      MaterialRadioButton rbFlashGreen, MaterialRadioButton rbFlashRed, MaterialRadioButton rbGlowGreen,
      MaterialRadioButton rbGlowRed, RadioGroup rgIndicator, Toolbar toolbar, AppCompatTextView tvHeader,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnHelp = btnHelp;
    this.btnNext = btnNext;
    this.coordinator = coordinator;
    this.ivAlert = ivAlert;
    this.ivImage = ivImage;
    this.rbFlashGreen = rbFlashGreen;
    this.rbFlashRed = rbFlashRed;
    this.rbGlowGreen = rbGlowGreen;
    this.rbGlowRed = rbGlowRed;
    this.rgIndicator = rgIndicator;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the concrete subclass owns how a new model is stored and shown; the annotation
   * allows null.
   */
  public abstract void setModel(@Nullable IpCameraSolverModel model);

  @Nullable
  public IpCameraSolverModel getModel() {
    // Returns null until a model has been stored, because the field starts with Java's default
    // null.
    return mModel;
  }

  @NonNull
  public static ActivityIpCameraSolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the process-wide default component, like the other non-deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIpCameraSolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIpCameraSolverBinding>inflateInternal(inflater, R.layout.activity_ip_camera_solver, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraSolverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIpCameraSolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false builds the view standalone, with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityIpCameraSolverBinding>inflateInternal(inflater, R.layout.activity_ip_camera_solver, null, false, component);
  }

  public static ActivityIpCameraSolverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraSolverBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result; the view must come from activity_ip_camera_solver for this cast
    // to match.
    return (ActivityIpCameraSolverBinding)bind(component, view, R.layout.activity_ip_camera_solver);
  }
}
