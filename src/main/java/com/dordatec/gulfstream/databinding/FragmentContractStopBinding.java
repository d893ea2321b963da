/*
 * Holds typed references to the six id-bearing views of the fragment_contract_stop layout and
 * offers static entry points that either inflate that layout or attach to a view already inflated
 * from it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. A concrete subclass then fills the final fields
 * through the protected constructor. The fields are assigned once there, so callers may hold on to
 * them for the life of the binding.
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
 * Binding base for fragment_contract_stop.
 */
public abstract class FragmentContractStopBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  /**
   * Only subclasses call this, handing over views already located in the inflated tree;
   * _localFieldCount goes to ViewDataBinding and fixes how many observable fields the binding can
   * track.
   */
  protected FragmentContractStopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      android.widget.LinearLayout llContent,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.viewpager.widget.ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.llContent = llContent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * Uses whatever DataBindingUtil currently holds as its default component, which may be null;
   * with attachToRoot true the inflated tree is added to root, so root must then be non-null.
   */
  @NonNull
  public static FragmentContractStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContractStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component passed here is used for this binding only, in place of the default.
    return ViewDataBinding.<FragmentContractStopBinding>inflateInternal(inflater, R.layout.fragment_contract_stop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the layout params of the top view until the
   * caller adds it to a container.
   */
  @NonNull
  public static FragmentContractStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContractStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentContractStopBinding>inflateInternal(inflater, R.layout.fragment_contract_stop, null, false, component);
  }

  public static FragmentContractStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContractStopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_contract_stop.
    return (FragmentContractStopBinding)bind(component, view, R.layout.fragment_contract_stop);
  }
}
