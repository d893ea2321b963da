/*
 * Declares the typed handle for the item_notif_switch layout, exposing a hint image, a
 * notification switch and a name text view as final fields. The subclass constructor supplies
 * these views from mapped slots. Every inflate and bind factory resolves through ViewDataBinding
 * with R.layout.item_notif_switch, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding base for item_notif_switch.
 */
public abstract class ItemNotifSwitchBinding extends ViewDataBinding {
  /**
   * An ImageViewEx from com.gallarix.controls, mapped from R.id.btn_hint.
   */
  @NonNull
  public final com.gallarix.controls.ImageViewEx btnHint;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial swNotif;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  protected ItemNotifSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.gallarix.controls.ImageViewEx btnHint,
      com.google.android.material.switchmaterial.SwitchMaterial swNotif,
      androidx.appcompat.widget.AppCompatTextView tvName) {
    // The base constructor runs first, then each view is stored exactly once; the fields are
    // final.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHint = btnHint;
    this.swNotif = swNotif;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemNotifSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotifSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<ItemNotifSwitchBinding>inflateInternal(inflater, R.layout.item_notif_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotifSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotifSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the view detached, with default layout parameters.
    return ViewDataBinding.<ItemNotifSwitchBinding>inflateInternal(inflater, R.layout.item_notif_switch, null, false, component);
  }

  public static ItemNotifSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotifSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type built for view.
    return (ItemNotifSwitchBinding)bind(component, view, R.layout.item_notif_switch);
  }
}
