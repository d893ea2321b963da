/*
 * Holds typed references to the views of the fragment_cameras layout and to the CamerasViewModel
 * that its expressions read. The static inflate and bind overloads without a component argument
 * fetch DataBindingUtil's default component and delegate to the overloads that take one. Those
 * pass the layout id to ViewDataBinding. A subclass implements setModel, and getModel returns
 * whatever was last stored.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.viewmodels.CamerasViewModel;

/**
 * Abstract, so instances come only from the static factories. The returned subclass supplies
 * setModel and the code that writes model values into the views.
 */
public abstract class FragmentCamerasBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * The root view of the layout, typed as the app's FitWindowCoordinatorLayout rather than a plain
   * CoordinatorLayout.
   */
  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvCameras;

  @NonNull
  public final SwipeRefreshLayout srlCameras;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CamerasViewModel mModel;

  /**
   * The view arguments are positional and must follow this order in the subclass call.
   */
  protected FragmentCamerasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FitWindowCoordinatorLayout coordinator, RecyclerView rvCameras,
      SwipeRefreshLayout srlCameras, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvCameras = rvCameras;
    this.srlCameras = srlCameras;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable CamerasViewModel model);

  /**
   * Returns the last model given to setModel, or null if none.
   */
  @Nullable
  public CamerasViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCamerasBinding>inflateInternal(inflater, R.layout.fragment_cameras, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root view itself.
   */
  @NonNull
  public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCamerasBinding>inflateInternal(inflater, R.layout.fragment_cameras, null, false, component);
  }

  /**
   * The view must be the root of fragment_cameras.
   */
  public static FragmentCamerasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCamerasBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCamerasBinding)bind(component, view, R.layout.fragment_cameras);
  }
}
