/*
 * Base binding for activity_exo_player with no view fields and no variables, so callers get only
 * the root view and the binding's lifecycle. The inflate overloads build the layout through
 * inflateInternal, and the bind overloads attach to an existing view. Forms without a component
 * use DataBindingUtil's default component.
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
 * Binding base for activity_exo_player.
 */
public abstract class ActivityExoPlayerBinding extends ViewDataBinding {
  /**
   * There are no views to pass, only the component, the root and the observed-field count.
   */
  protected ActivityExoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExoPlayerBinding>inflateInternal(inflater, R.layout.activity_exo_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the tree unattached.
    return ViewDataBinding.<ActivityExoPlayerBinding>inflateInternal(inflater, R.layout.activity_exo_player, null, false, component);
  }

  public static ActivityExoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which implementation class wraps the view, and the result is cast to
    // this base type.
    return (ActivityExoPlayerBinding)bind(component, view, R.layout.activity_exo_player);
  }
}
