/*
 * Defines the typed view fields and the PromosViewModel slot for the fragment_promos layout, and
 * the static ways to obtain a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_promos, and both bind overloads pass the same layout id. The overloads without
 * a component pass DataBindingUtil's default component. A subclass supplies setModel, which stores
 * mModel and schedules the view updates.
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
 * Binding base for fragment_promos.
 */
public abstract class FragmentPromosBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected com.dordatec.gulfstream.viewmodels.PromosViewModel mModel;

  protected FragmentPromosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.recyclerview.widget.RecyclerView rvItems,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems,
      androidx.appcompat.widget.Toolbar toolbar) {
    // _localFieldCount is the number of observable fields the binding tracks. The subclass passes
    // 0 because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the model in mModel and request a rebind, or getModel and the views
   * fall out of step.
   */
  public abstract void setModel(@Nullable com.dordatec.gulfstream.viewmodels.PromosViewModel model);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.PromosViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPromosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPromosBinding>inflateInternal(inflater, R.layout.fragment_promos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPromosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so root-level layout parameters from the layout are not applied
    // until the caller adds the view somewhere.
    return ViewDataBinding.<FragmentPromosBinding>inflateInternal(inflater, R.layout.fragment_promos, null, false, component);
  }

  public static FragmentPromosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPromosBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated instead of creating one. The layout id tells the
    // binding machinery which binding class to build for it.
    return (FragmentPromosBinding)bind(component, view, R.layout.fragment_promos);
  }
}
