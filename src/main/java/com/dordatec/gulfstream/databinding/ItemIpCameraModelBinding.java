/*
 * Exposes the checkbox, icon and name views of the IP camera model list item, together with the
 * IpCameraModelViewModel shown in them. Static inflate and bind methods create the binding for
 * R.layout.item_ip_camera_model. The subclass implements setModel so that storing a model in
 * mModel also schedules the views to refresh. getModel returns that stored model.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel;

public abstract class ItemIpCameraModelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Bindable holder of the current model; it is null until setModel runs, and null again after
   * unbinding.
   */
  @Bindable
  protected IpCameraModelViewModel mModel;

  /**
   * Takes the views in checkbox, icon and name order and stores each as given.
   */
  protected ItemIpCameraModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkbox, AppCompatImageView ivIcon, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * Implemented by the concrete subclass, which marks the model bit dirty and requests a rebind.
   */
  public abstract void setModel(@Nullable IpCameraModelViewModel model);

  @Nullable
  public IpCameraModelViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemIpCameraModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIpCameraModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This form and the two-argument form both end in inflateInternal with the same layout id;
    // only the parent and the attach flag differ.
    return ViewDataBinding.<ItemIpCameraModelBinding>inflateInternal(inflater, R.layout.item_ip_camera_model, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemIpCameraModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIpCameraModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemIpCameraModelBinding>inflateInternal(inflater, R.layout.item_ip_camera_model, null, false, bindingComponent);
  }

  public static ItemIpCameraModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIpCameraModelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast requires the view to be the root of an item_ip_camera_model layout.
    return (ItemIpCameraModelBinding)bind(bindingComponent, view, R.layout.item_ip_camera_model);
  }
}
