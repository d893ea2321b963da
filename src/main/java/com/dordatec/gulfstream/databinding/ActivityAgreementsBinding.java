/*
 * Holds direct references to the four views of activity_agreements and offers the same inflate and
 * bind factories as the other binding bases. The concrete subclass resolves each view from the
 * mapped array and passes it to the protected constructor. Callers then reach the app bar, toolbar
 * and RecyclerView through the public final fields instead of calling findViewById.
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
 * Binding base for activity_agreements.
 */
public abstract class ActivityAgreementsBinding extends ViewDataBinding {
  /**
   * App bar, found through its R.id.appbar entry in the subclass id table.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  /**
   * Root of the layout; the subclass reads it from slot 0 of the mapped array.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  /**
   * List view whose adapter and layout manager must be set by the caller, since nothing here
   * assigns them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Arguments arrive in alphabetical field order, not in slot order; the subclass does the
   * reordering.
   */
  protected ActivityAgreementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static ActivityAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_agreements and returns the binding created for it.
    return ViewDataBinding.<ActivityAgreementsBinding>inflateInternal(inflater, R.layout.activity_agreements, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityAgreementsBinding>inflateInternal(inflater, R.layout.activity_agreements, null, false, component);
  }

  public static ActivityAgreementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementsBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a ClassCastException if the view came from a different layout.
    return (ActivityAgreementsBinding)bind(component, view, R.layout.activity_agreements);
  }
}
