/*
 * Holds typed handles to the views of the camera password-change screen layout, plus the model
 * slot that screen binds to. Static factories either inflate that layout or attach to a root
 * already inflated from it. Each factory returns the concrete subclass that the data-binding
 * library creates for the layout, and that subclass fills the final view fields through the
 * protected constructor. Callers then pass a model to setModel, and the subclass keeps the three
 * password fields and their error labels in step with that model.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel;

/**
 * Every view field is final and is assigned once in the constructor, so the handles stay valid for
 * the life of the binding.
 */
public abstract class ActivityIpCameraChangePassBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etConfirmNewPass;

  @NonNull
  public final TextInputEditText etCurrentPass;

  @NonNull
  public final TextInputEditText etNewPass;

  @NonNull
  public final TextInputLayout ilConfirmNewPass;

  @NonNull
  public final TextInputLayout ilCurrentPass;

  @NonNull
  public final TextInputLayout ilNewPass;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCurrentPassTitle;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvNewPassTitle;

  /**
   * Holds the model last passed to setModel and is null until then; while it is null, the
   * subclass's text listeners drop user edits instead of storing them.
   */
  @Bindable
  protected IpCameraChangePassModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes 0 here.
   */
  protected ActivityIpCameraChangePassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, FitWindowCoordinatorLayout coordinator,
      TextInputEditText etConfirmNewPass, TextInputEditText etCurrentPass,
      TextInputEditText etNewPass, TextInputLayout ilConfirmNewPass, TextInputLayout ilCurrentPass,
      TextInputLayout ilNewPass, Toolbar toolbar, AppCompatTextView tvCurrentPassTitle,
      AppCompatTextView tvHint, AppCompatTextView tvNewPassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.etConfirmNewPass = etConfirmNewPass;
    this.etCurrentPass = etCurrentPass;
    this.etNewPass = etNewPass;
    this.ilConfirmNewPass = ilConfirmNewPass;
    this.ilCurrentPass = ilCurrentPass;
    this.ilNewPass = ilNewPass;
    this.toolbar = toolbar;
    this.tvCurrentPassTitle = tvCurrentPassTitle;
    this.tvHint = tvHint;
    this.tvNewPassTitle = tvNewPassTitle;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; a null model is allowed
   * and clears every field's text and error on the next bind.
   */
  public abstract void setModel(@Nullable IpCameraChangePassModel model);

  @Nullable
  public IpCameraChangePassModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityIpCameraChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload with the app-wide default binding component,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_ip_camera_change_pass, attaches it to root only when
    // attachToRoot is true, and returns the binding created for its root view.
    return ViewDataBinding.<ActivityIpCameraChangePassBinding>inflateInternal(inflater, R.layout.activity_ip_camera_change_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and the caller must add it to a
    // container or set it as content itself.
    return ViewDataBinding.<ActivityIpCameraChangePassBinding>inflateInternal(inflater, R.layout.activity_ip_camera_change_pass, null, false, component);
  }

  public static ActivityIpCameraChangePassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraChangePassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout; the cast
    // assumes the view is that layout's root.
    return (ActivityIpCameraChangePassBinding)bind(component, view, R.layout.activity_ip_camera_change_pass);
  }
}
