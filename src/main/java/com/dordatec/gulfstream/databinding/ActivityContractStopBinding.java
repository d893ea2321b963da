/*
 * Exposes the single view of the activity_contract_stop layout, a FrameLayout, through a typed
 * field. Static inflate and bind overloads go through ViewDataBinding with this layout id, and the
 * base creates the concrete subclass that fills the field; the overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public abstract class ActivityContractStopBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * The container is the only view passed in, so it is also the layout's root.
   */
  protected ActivityContractStopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityContractStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed; with attachToRoot true the new FrameLayout is added to root as a
    // child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContractStopBinding>inflateInternal(inflater, R.layout.activity_contract_stop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContractStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a free-standing tree with no parent, which the caller must attach.
    return ViewDataBinding.<ActivityContractStopBinding>inflateInternal(inflater, R.layout.activity_contract_stop, null, false, component);
  }

  public static ActivityContractStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContractStopBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for an already inflated view; the view should come from this layout.
    return (ActivityContractStopBinding)bind(component, view, R.layout.activity_contract_stop);
  }
}
