/*
 * Exposes the views of the fragment_scenarios layout as public final fields and offers static
 * inflate and bind factories for that layout. The swipe-refresh container in this layout has the
 * id srl_pager, so its field is srlPager rather than srlItems. There is no data variable. Every
 * factory routes to ViewDataBinding with R.layout.fragment_scenarios, and the overloads without a
 * component use the default component.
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
 * Binding base for fragment_scenarios.
 */
public abstract class FragmentScenariosBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlPager;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected FragmentScenariosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.recyclerview.widget.RecyclerView rvItems,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlPager,
      androidx.appcompat.widget.Toolbar toolbar) {
    // _localFieldCount is the number of observable fields the binding tracks. The subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.srlPager = srlPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScenariosBinding>inflateInternal(inflater, R.layout.fragment_scenarios, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so root-level layout parameters are not applied until the caller
    // attaches the view.
    return ViewDataBinding.<FragmentScenariosBinding>inflateInternal(inflater, R.layout.fragment_scenarios, null, false, component);
  }

  public static FragmentScenariosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScenariosBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree, using the layout id to choose the binding for it.
    return (FragmentScenariosBinding)bind(component, view, R.layout.fragment_scenarios);
  }
}
