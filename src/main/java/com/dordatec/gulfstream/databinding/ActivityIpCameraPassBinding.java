/*
 * Declares the six view fields and the bindable model of activity_ip_camera_pass, plus static
 * factories that inflate the layout or bind an inflated view. The model lives in mModel but is set
 * only through the abstract setModel, which the implementation uses to mark its bindings dirty.
 * getModel just returns the field. Factories without a component argument use DataBindingUtil's
 * default component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding base for activity_ip_camera_pass.
 */
public abstract class ActivityIpCameraPassBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etPass;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout ilPass;

  /**
   * Subclasses assign this field in setModel and read it in executeBindings and in the password
   * text listener.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel mModel;

  /**
   * Parameters arrive in the order the implementation casts its mapped slots. The fields are
   * final, so they stay fixed for the life of the binding.
   */
  protected ActivityIpCameraPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      com.google.android.material.button.MaterialButton btnNext,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.appcompat.widget.Toolbar toolbar,
      com.google.android.material.textfield.TextInputEditText etPass,
      com.google.android.material.textfield.TextInputLayout ilPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.etPass = etPass;
    this.ilPass = ilPass;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind; a null model
   * clears the password text, hint and error.
   */
  public abstract void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel model);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityIpCameraPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityIpCameraPassBinding>inflateInternal(inflater, R.layout.activity_ip_camera_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns an unattached tree with no parent layout parameters.
    return ViewDataBinding.<ActivityIpCameraPassBinding>inflateInternal(inflater, R.layout.activity_ip_camera_pass, null, false, component);
  }

  public static ActivityIpCameraPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIpCameraPassBinding)bind(component, view, R.layout.activity_ip_camera_pass);
  }
}
