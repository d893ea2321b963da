/*
 * Exposes the archive button of the item_reports_header layout and offers static factories that
 * inflate that layout or wrap an existing view of it. Overloads without a component fill it in
 * from DataBindingUtil.getDefaultComponent() and call inflateInternal or bind with
 * R.layout.item_reports_header. No variables are declared, so the class only gives typed access to
 * the button.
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
 * Binding base for item_reports_header.
 */
public abstract class ItemReportsHeaderBinding extends ViewDataBinding {
  /**
   * Reached directly, with no data bound into it.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnArchive;

  /**
   * The button arrives already located and cast by the subclass.
   */
  protected ItemReportsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnArchive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArchive = btnArchive;
  }

  /**
   * Keeps attachToRoot as given, which lets root supply layout parameters.
   */
  @NonNull
  public static ItemReportsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportsHeaderBinding>inflateInternal(inflater, R.layout.item_reports_header, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root comes back detached.
   */
  @NonNull
  public static ItemReportsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReportsHeaderBinding>inflateInternal(inflater, R.layout.item_reports_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_reports_header.
   */
  public static ItemReportsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReportsHeaderBinding)bind(component, view, R.layout.item_reports_header);
  }
}
