/*
 * Declares the binding type for the item_pinned_device layout. It binds no variables and instead
 * exposes ten views as public final fields for callers to fill in: a plain view named group, an
 * icon, a photo view, a progress bar, a lock switch and five text views. The static inflate and
 * bind methods create the binding for this layout id through ViewDataBinding. The concrete
 * subclass passes each view into the constructor in the fixed order of its parameters, so that
 * order and the subclass's slot lookup must stay in step.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding base for item_pinned_device.
 */
public abstract class ItemPinnedDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View group;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;

  @NonNull
  public final com.gallarix.controls.ImageViewEx ivPhoto;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial switchLock;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraLockBundle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvError;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvState;

  protected ItemPinnedDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View group,
      androidx.appcompat.widget.AppCompatImageView ivIcon,
      com.gallarix.controls.ImageViewEx ivPhoto,
      android.widget.ProgressBar progress,
      com.google.android.material.switchmaterial.SwitchMaterial switchLock,
      androidx.appcompat.widget.AppCompatTextView tvCameraLockBundle,
      androidx.appcompat.widget.AppCompatTextView tvDate,
      androidx.appcompat.widget.AppCompatTextView tvError,
      androidx.appcompat.widget.AppCompatTextView tvName,
      androidx.appcompat.widget.AppCompatTextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.progress = progress;
    this.switchLock = switchLock;
    this.tvCameraLockBundle = tvCameraLockBundle;
    this.tvDate = tvDate;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemPinnedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; attachToRoot decides whether root
    // receives the view now or only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinnedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPinnedDeviceBinding>inflateInternal(inflater, R.layout.item_pinned_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPinnedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinnedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the root view gets no container layout parameters.
    return ViewDataBinding.<ItemPinnedDeviceBinding>inflateInternal(inflater, R.layout.item_pinned_device, null, false, component);
  }

  public static ItemPinnedDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPinnedDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_pinned_device, cast to this type.
    return (ItemPinnedDeviceBinding)bind(component, view, R.layout.item_pinned_device);
  }
}
