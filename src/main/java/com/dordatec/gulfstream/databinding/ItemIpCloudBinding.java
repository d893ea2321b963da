/*
 * Declares the typed handle for the item_ip_cloud layout, exposing its card view as btnItem. Every
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_ip_cloud, so the concrete binding object comes from the layout id. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding base for item_ip_cloud.
 */
public abstract class ItemIpCloudBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it keeps pointing at the same card for the life
   * of the binding.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnItem;

  protected ItemIpCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView btnItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnItem = btnItem;
  }

  @NonNull
  public static ItemIpCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIpCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters and the new view
    // is not added to it.
    return ViewDataBinding.<ItemIpCloudBinding>inflateInternal(inflater, R.layout.item_ip_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIpCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIpCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemIpCloudBinding>inflateInternal(inflater, R.layout.item_ip_cloud, null, false, component);
  }

  public static ItemIpCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIpCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding type to build for view.
    return (ItemIpCloudBinding)bind(component, view, R.layout.item_ip_cloud);
  }
}
