/*
 * Gives typed access to every view in the item_camera layout: the card, content container, photo
 * and icon image views, status images, switch, labels and background view. The layout declares no
 * data variables, so callers work with these views directly. The static inflate and bind methods
 * delegate to ViewDataBinding with this layout's id and cast the result. The short overloads
 * supply DataBindingUtil's default component.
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
 * Binding base for item_camera.
 */
public abstract class ItemCameraBinding extends ViewDataBinding {
  /**
   * Every view field is located by id in the subclass and assigned once in the constructor, so
   * each is non-null for the binding's lifetime.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnToList;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBundle;

  /**
   * ivIcon and ivPhoto are typed as ImageViewEx rather than AppCompatImageView, so their casts
   * depend on the layout declaring that type.
   */
  @NonNull
  public final com.gallarix.controls.ImageViewEx ivIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMotion;

  @NonNull
  public final com.gallarix.controls.ImageViewEx ivPhoto;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivProgress;

  /**
   * Exposed as is. Nothing here binds its checked state, so listeners and state changes are left
   * to callers.
   */
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial swItem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEmpty;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNoSignal;

  @NonNull
  public final android.view.View vBackground;

  /**
   * Parameters are assigned to fields in the order given. The subclass matches each lookup slot to
   * its parameter by position.
   */
  protected ItemCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView btnToList,
      androidx.constraintlayout.widget.ConstraintLayout clContent,
      androidx.appcompat.widget.AppCompatImageView ivBundle,
      com.gallarix.controls.ImageViewEx ivIcon,
      androidx.appcompat.widget.AppCompatImageView ivMotion,
      com.gallarix.controls.ImageViewEx ivPhoto,
      androidx.appcompat.widget.AppCompatImageView ivPlay,
      androidx.appcompat.widget.AppCompatImageView ivProgress,
      com.google.android.material.switchmaterial.SwitchMaterial swItem,
      androidx.appcompat.widget.AppCompatTextView tvEmpty,
      androidx.appcompat.widget.AppCompatTextView tvName,
      androidx.appcompat.widget.AppCompatTextView tvNoSignal,
      android.view.View vBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToList = btnToList;
    this.clContent = clContent;
    this.ivBundle = ivBundle;
    this.ivIcon = ivIcon;
    this.ivMotion = ivMotion;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.ivProgress = ivProgress;
    this.swItem = swItem;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvNoSignal = tvNoSignal;
    this.vBackground = vBackground;
  }

  /**
   * With attachToRoot true the inflated view is added to root, which must then be non-null.
   */
  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCameraBinding>inflateInternal(inflater, R.layout.item_camera, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params apply.
   */
  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCameraBinding>inflateInternal(inflater, R.layout.item_camera, null, false, component);
  }

  /**
   * The view must come from item_camera for the cast to succeed.
   */
  public static ItemCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCameraBinding)bind(component, view, R.layout.item_camera);
  }
}
