/*
 * Gives typed access to the item_time_zone layout: the btnTimeZone container as a field and a
 * TimeZoneViewModel slot whose setter a subclass implements. inflate creates the views from the
 * layout and bind wraps an existing view, using DataBindingUtil's default component when none is
 * given.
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
 * Binding base for item_time_zone.
 */
public abstract class ItemTimeZoneBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view with id btn_time_zone; the model writes nothing
   * into it.
   */
  @NonNull
  public final android.widget.LinearLayout btnTimeZone;

  /**
   * Null until setViewModel is called; getViewModel returns it as is.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.TimeZoneViewModel mViewModel;

  protected ItemTimeZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout btnTimeZone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTimeZone = btnTimeZone;
  }

  /**
   * Implementations store the model and request a rebind, so the three texts change on the next
   * binding pass.
   */
  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.TimeZoneViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.TimeZoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeZoneBinding>inflateInternal(inflater, R.layout.item_time_zone, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller attaches the returned root itself.
    return ViewDataBinding.<ItemTimeZoneBinding>inflateInternal(inflater, R.layout.item_time_zone, null, false, component);
  }

  public static ItemTimeZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_time_zone; the layout id selects the matching binding.
    return (ItemTimeZoneBinding)bind(component, view, R.layout.item_time_zone);
  }
}
