/*
 * Holds typed references to the app bar, list, swipe-refresh container and toolbar of the
 * fragment_monthly_fee layout. It gets them either by inflating that layout or by wrapping a view
 * that is already inflated. Every inflate and bind overload ends in a ViewDataBinding helper that
 * is given R.layout.fragment_monthly_fee, and that helper builds the concrete subclass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;

public abstract class FragmentMonthlyFeeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view is stored once and never reassigned. _localFieldCount tells the base class how many
   * observable fields the subclass tracks, and the Impl passes 0.
   */
  protected FragmentMonthlyFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RecyclerView rvItems, SwipeRefreshLayout srlItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated view is
    // also added to it.
    return ViewDataBinding.<FragmentMonthlyFeeBinding>inflateInternal(inflater, R.layout.fragment_monthly_fee, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root gets no parent layout params, so the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentMonthlyFeeBinding>inflateInternal(inflater, R.layout.fragment_monthly_fee, null, false, component);
  }

  public static FragmentMonthlyFeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonthlyFeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, which the cast narrows. The view must be the root
    // of a fragment_monthly_fee layout.
    return (FragmentMonthlyFeeBinding)bind(component, view, R.layout.fragment_monthly_fee);
  }
}
