/*
 * Holds typed references to the root coordinator, list and swipe-refresh container of the
 * fragment_notif_setting layout, plus a NotifSettingsViewModel that drives the list. Instances are
 * made by inflating the layout or binding an existing root, through overloads that supply
 * DataBindingUtil's default component when none is given. The views are fixed at construction. The
 * model is set later through the abstract setModel, and the Impl fills the list from it.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel;

public abstract class FragmentNotifSettingBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @Bindable
  protected NotifSettingsViewModel mModel;

  /**
   * Unlike the views, the model is not passed in here, so it starts null until setModel is called.
   */
  protected FragmentNotifSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, RecyclerView rvItems, SwipeRefreshLayout srlItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
  }

  /**
   * The Impl stores the model, marks it dirty, raises a property change and schedules a rebind.
   */
  public abstract void setModel(@Nullable NotifSettingsViewModel model);

  @Nullable
  public NotifSettingsViewModel getModel() {
    // Returns the last model set, or null before any setModel call.
    return mModel;
  }

  @NonNull
  public static FragmentNotifSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotifSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<FragmentNotifSettingBinding>inflateInternal(inflater, R.layout.fragment_notif_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotifSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotifSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentNotifSettingBinding>inflateInternal(inflater, R.layout.fragment_notif_setting, null, false, component);
  }

  public static FragmentNotifSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotifSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_notif_setting layout, and the cast narrows the base
    // result.
    return (FragmentNotifSettingBinding)bind(component, view, R.layout.fragment_notif_setting);
  }
}
