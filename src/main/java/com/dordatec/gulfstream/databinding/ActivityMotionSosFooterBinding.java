/*
 * Exposes the single root CoordinatorLayout of activity_motion_sos_footer and provides static
 * factories that inflate that layout or bind to an existing tree built from it. Overloads without
 * a component argument pass DataBindingUtil's default component on to their component-taking
 * counterparts. Those counterparts hand the layout id to ViewDataBinding, which constructs the
 * concrete binding.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public abstract class ActivityMotionSosFooterBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * coordinator is the layout root. It is stored once here, so it always refers to the view the
   * binding was created for.
   */
  protected ActivityMotionSosFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
  }

  @NonNull
  public static ActivityMotionSosFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMotionSosFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_motion_sos_footer. With attachToRoot true the result is added to root;
    // otherwise a non-null root only provides layout parameters.
    return ViewDataBinding.<ActivityMotionSosFooterBinding>inflateInternal(inflater, R.layout.activity_motion_sos_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMotionSosFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMotionSosFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root carries no container layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<ActivityMotionSosFooterBinding>inflateInternal(inflater, R.layout.activity_motion_sos_footer, null, false, component);
  }

  @NonNull
  public static ActivityMotionSosFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMotionSosFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_motion_sos_footer. Other layouts yield
    // a different binding or none.
    return (ActivityMotionSosFooterBinding)bind(component, view, R.layout.activity_motion_sos_footer);
  }
}
