/*
 * Holds typed references to the app bar, root coordinator, list, swipe-refresh container and
 * toolbar of the fragment_my_polise layout. Instances come from inflating that layout or from
 * binding an existing view. The two-argument inflate and the one-argument bind fill in
 * DataBindingUtil's default component, then defer to the deprecated overloads that take it
 * explicitly. Those overloads pass R.layout.fragment_my_polise to the ViewDataBinding helpers.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;

public abstract class FragmentMyPoliseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * All five views are set once here. coordinator is the layout's root, because the Impl passes
   * bindings[0] for it.
   */
  protected FragmentMyPoliseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, RecyclerView rvItems,
      SwipeRefreshLayout srlItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMyPoliseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil, and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPoliseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root only lends layout params.
    return ViewDataBinding.<FragmentMyPoliseBinding>inflateInternal(inflater, R.layout.fragment_my_polise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPoliseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPoliseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentMyPoliseBinding>inflateInternal(inflater, R.layout.fragment_my_polise, null, false, component);
  }

  public static FragmentMyPoliseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPoliseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a fragment_my_polise layout. The cast narrows the
    // base result to this type.
    return (FragmentMyPoliseBinding)bind(component, view, R.layout.fragment_my_polise);
  }
}
