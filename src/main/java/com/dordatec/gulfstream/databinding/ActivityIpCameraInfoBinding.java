/*
 * Holds typed handles to the views of the camera information screen layout: an image, model,
 * serial and version texts with their titles and dividers, plus the model slot that feeds them.
 * Static factories either inflate the layout or attach to a root already inflated from it. Each
 * factory returns the concrete subclass the data-binding library creates for the layout, and that
 * subclass fills the final fields through the protected constructor. Display is one-way: callers
 * pass a model to setModel, and the subclass copies its values into the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.videos.IpCameraInfoModel;

/**
 * View fields are final and set once in the constructor; the dividers are typed as plain View.
 */
public abstract class ActivityIpCameraInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final View dividerModel;

  @NonNull
  public final View dividerSerial;

  @NonNull
  public final View dividerVersion;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final AppCompatTextView tvModelTitle;

  @NonNull
  public final AppCompatTextView tvSerial;

  @NonNull
  public final AppCompatTextView tvSerialTitle;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView tvVersionTitle;

  /**
   * Holds the model last passed to setModel and is null until then; a null model leaves the image
   * and texts empty after the next bind.
   */
  @Bindable
  protected IpCameraInfoModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes 0.
   */
  protected ActivityIpCameraInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, FitWindowCoordinatorLayout coordinator,
      View dividerModel, View dividerSerial, View dividerVersion, AppCompatImageView ivImage,
      Toolbar toolbar, AppCompatTextView tvModel, AppCompatTextView tvModelTitle,
      AppCompatTextView tvSerial, AppCompatTextView tvSerialTitle, AppCompatTextView tvVersion,
      AppCompatTextView tvVersionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.dividerModel = dividerModel;
    this.dividerSerial = dividerSerial;
    this.dividerVersion = dividerVersion;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvModel = tvModel;
    this.tvModelTitle = tvModelTitle;
    this.tvSerial = tvSerial;
    this.tvSerialTitle = tvSerialTitle;
    this.tvVersion = tvVersion;
    this.tvVersionTitle = tvVersionTitle;
  }

  /**
   * Implementations store the model, flag it as changed and request a rebind; the views update on
   * the next bind pass, not during this call.
   */
  public abstract void setModel(@Nullable IpCameraInfoModel model);

  @Nullable
  public IpCameraInfoModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityIpCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_ip_camera_info, attaches it to root only when attachToRoot
    // is true, and returns the binding created for it.
    return ViewDataBinding.<ActivityIpCameraInfoBinding>inflateInternal(inflater, R.layout.activity_ip_camera_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for placing the returned root view.
    return ViewDataBinding.<ActivityIpCameraInfoBinding>inflateInternal(inflater, R.layout.activity_ip_camera_info, null, false, component);
  }

  public static ActivityIpCameraInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpCameraInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes the view
    // is that layout's root.
    return (ActivityIpCameraInfoBinding)bind(component, view, R.layout.activity_ip_camera_info);
  }
}
