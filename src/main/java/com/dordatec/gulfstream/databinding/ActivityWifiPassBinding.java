/*
 * Declares typed handles for the views of activity_wifi_pass and a bindable WifiPassModel slot,
 * along with the static ways to obtain a binding. The protected constructor stores ten views from
 * a subclass in final fields. setModel is left abstract, so the subclass decides how storing the
 * model marks the binding dirty. getModel reads the protected mModel field back. The inflate
 * overloads create the tree from the layout and bind wraps an existing tree, with the
 * component-free overloads passing the default component on.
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
 * Binding base for activity_wifi_pass.
 */
public abstract class ActivityWifiPassBinding extends ViewDataBinding {
  /**
   * The hint control is an ImageViewEx, not a MaterialButton like btnNext and btnWifi.
   */
  @NonNull
  public final com.gallarix.controls.ImageViewEx btnHint;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnWifi;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  /**
   * Password input, held inside ilPass in the layout's field pairing. The binding reads nothing
   * from it.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etPass;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout ilPass;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDeviceModel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWarning;

  @Bindable
  protected com.dordatec.gulfstream.models.ipcameras.WifiPassModel mModel;

  /**
   * Parameters run in this fixed order. btnNext and btnWifi share a type, so swapping them would
   * compile but cross the two fields.
   */
  protected ActivityWifiPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.gallarix.controls.ImageViewEx btnHint,
      com.google.android.material.button.MaterialButton btnNext,
      com.google.android.material.button.MaterialButton btnWifi,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      com.google.android.material.textfield.TextInputEditText etPass,
      com.google.android.material.textfield.TextInputLayout ilPass,
      androidx.appcompat.widget.AppCompatImageView ivImage,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.appcompat.widget.AppCompatTextView tvDeviceModel,
      androidx.appcompat.widget.AppCompatTextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHint = btnHint;
    this.btnNext = btnNext;
    this.btnWifi = btnWifi;
    this.coordinator = coordinator;
    this.etPass = etPass;
    this.ilPass = ilPass;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvDeviceModel = tvDeviceModel;
    this.tvWarning = tvWarning;
  }

  /**
   * Must both store the model and flag the binding for a rebind, because getModel reads mModel
   * directly.
   */
  public abstract void setModel(@Nullable com.dordatec.gulfstream.models.ipcameras.WifiPassModel model);

  @Nullable
  public com.dordatec.gulfstream.models.ipcameras.WifiPassModel getModel() {
    // Returns null until setModel has been called, or after it is called with null.
    return mModel;
  }

  @NonNull
  public static ActivityWifiPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() for the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_wifi_pass and returns its binding, added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityWifiPassBinding>inflateInternal(inflater, R.layout.activity_wifi_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityWifiPassBinding>inflateInternal(inflater, R.layout.activity_wifi_pass, null, false, component);
  }

  public static ActivityWifiPassBinding bind(@NonNull View view) {
    // For a view tree already inflated from activity_wifi_pass.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id mapping to this binding class.
    return (ActivityWifiPassBinding)bind(component, view, R.layout.activity_wifi_pass);
  }
}
