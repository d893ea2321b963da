/*
 * Exposes the app bar, root coordinator and toolbar of activity_change_agreement_name. It provides
 * the usual inflate and bind factories that return a concrete binding for that layout. The
 * concrete subclass looks up each view, casts it and passes it to the protected constructor.
 * Callers then use the public final fields directly, and no variables or expressions are involved.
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
 * Binding base for activity_change_agreement_name.
 */
public abstract class ActivityChangeAgreementNameBinding extends ViewDataBinding {
  /**
   * App bar, found by id rather than by binding tag.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  /**
   * Root view; the subclass takes it from slot 0 and clears its tag.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  /**
   * Toolbar held by reference, so callers can pass it to setSupportActionBar.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Only three views are captured; any other views in the layout have no id entry and stay
   * reachable only through the root.
   */
  protected ActivityChangeAgreementNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChangeAgreementNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeAgreementNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false keeps it separate.
    return ViewDataBinding.<ActivityChangeAgreementNameBinding>inflateInternal(inflater, R.layout.activity_change_agreement_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeAgreementNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeAgreementNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // null and false mean the layout is inflated with no parent to supply layout parameters.
    return ViewDataBinding.<ActivityChangeAgreementNameBinding>inflateInternal(inflater, R.layout.activity_change_agreement_name, null, false, component);
  }

  public static ActivityChangeAgreementNameBinding bind(@NonNull View view) {
    // Binds a view inflated elsewhere; bind returns an existing binding if one is already
    // registered on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeAgreementNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets bind pick the binding class; a view from another layout makes this cast
    // fail.
    return (ActivityChangeAgreementNameBinding)bind(component, view, R.layout.activity_change_agreement_name);
  }
}
