/*
 * Exposes the root CoordinatorLayout of activity_motion_sos_header and provides static factories
 * to inflate that layout or attach to an existing tree inflated from it. The short overloads add
 * DataBindingUtil's default component and delegate to the component-taking versions. Those
 * versions pass the layout id to ViewDataBinding, which builds the concrete binding and returns it
 * as this type.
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

public abstract class ActivityMotionSosHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The root view is the only field. It is final, so a binding instance stays tied to one view
   * tree.
   */
  protected ActivityMotionSosHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
  }

  @NonNull
  public static ActivityMotionSosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMotionSosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_motion_sos_header. attachToRoot decides whether root becomes the parent or
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityMotionSosHeaderBinding>inflateInternal(inflater, R.layout.activity_motion_sos_header, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMotionSosHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMotionSosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root and it has no container
    // layout parameters until then.
    return ViewDataBinding.<ActivityMotionSosHeaderBinding>inflateInternal(inflater, R.layout.activity_motion_sos_header, null, false, component);
  }

  @NonNull
  public static ActivityMotionSosHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMotionSosHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view from activity_motion_sos_header. Another layout's view produces a
    // different binding type or a failure.
    return (ActivityMotionSosHeaderBinding)bind(component, view, R.layout.activity_motion_sos_header);
  }
}
