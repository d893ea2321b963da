/*
 * Binds the fragment_events_filter layout: typed references to its app bar, toolbar and
 * RecyclerView, plus one bindable variable holding an EventsFilterViewModel. Callers inflate or
 * bind through the static methods, all of which reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_events_filter. They then hand the model to setModel.
 * The subclass implements setModel so that setting a model schedules a rebind that feeds the list.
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
 * Binding base for fragment_events_filter.
 */
public abstract class FragmentEventsFilterBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Read by getModel and written only by the subclass's setModel; null until a model is set.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.EventsFilterViewModel mModel;

  /**
   * The subclass passes the four views it found; the model is not a constructor argument and
   * starts out null.
   */
  protected FragmentEventsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.recyclerview.widget.RecyclerView rvItems,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  /**
   * The implementation must store the model and request a rebind so the list picks up the new
   * data.
   */
  public abstract void setModel(@Nullable com.dordatec.gulfstream.viewmodels.EventsFilterViewModel model);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.EventsFilterViewModel getModel() {
    return mModel;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null; attaching requires a non-null
   * root.
   */
  @NonNull
  public static FragmentEventsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The given component is used for this binding alone, in place of the default.
    return ViewDataBinding.<FragmentEventsFilterBinding>inflateInternal(inflater, R.layout.fragment_events_filter, root, attachToRoot, component);
  }

  /**
   * With no parent, the top view's layout params are ignored until it is attached.
   */
  @NonNull
  public static FragmentEventsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsFilterBinding>inflateInternal(inflater, R.layout.fragment_events_filter, null, false, component);
  }

  public static FragmentEventsFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_events_filter.
    return (FragmentEventsFilterBinding)bind(component, view, R.layout.fragment_events_filter);
  }
}
