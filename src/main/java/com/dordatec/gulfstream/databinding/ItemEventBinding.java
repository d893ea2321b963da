/*
 * Gives typed access to the ten named views of the item_event layout. These include an action
 * card, three ImageViewEx image views, two plain image views, a content container and three text
 * views. It declares no bindable variables, so callers fill every view directly through these
 * final fields, which are assigned once in the constructor. The static factories inflate
 * item_event through ViewDataBinding, with or without a parent, or bind a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component on
 * to the overloads that take one.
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
 * Binding base for item_event.
 */
public abstract class ItemEventBinding extends ViewDataBinding {
  /**
   * Typed as a MaterialCardView, not a button class; clicks are handled as on any View.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnAction;

  /**
   * Typed as ImageViewEx, and this field is assigned as the second constructor argument.
   */
  @NonNull
  public final com.briletec.ui.controls.ImageViewEx ivAvatar;

  /**
   * A plain AppCompatImageView; whether it is visible is left to the caller.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDot;

  @NonNull
  public final com.briletec.ui.controls.ImageViewEx ivIcon;

  @NonNull
  public final com.briletec.ui.controls.ImageViewEx ivPhoto;

  /**
   * A plain AppCompatImageView shown alongside the photo view; its visibility is set by callers.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlay;

  /**
   * The LinearLayout container for the item's content.
   */
  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEvent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  /**
   * The parameters are in alphabetical order by field name, and a subclass must pass its mapped
   * views in exactly this order.
   */
  protected ItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView btnAction,
      com.briletec.ui.controls.ImageViewEx ivAvatar,
      androidx.appcompat.widget.AppCompatImageView ivDot,
      com.briletec.ui.controls.ImageViewEx ivIcon,
      com.briletec.ui.controls.ImageViewEx ivPhoto,
      androidx.appcompat.widget.AppCompatImageView ivPlay,
      android.widget.LinearLayout llContent,
      androidx.appcompat.widget.AppCompatTextView tvDate,
      androidx.appcompat.widget.AppCompatTextView tvEvent,
      androidx.appcompat.widget.AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.ivDot = ivDot;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.llContent = llContent;
    this.tvDate = tvDate;
    this.tvEvent = tvEvent;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters.
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment.
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, null, false, component);
  }

  public static ItemEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the item_event layout id resolving to this binding type.
    return (ItemEventBinding)bind(component, view, R.layout.item_event);
  }
}
