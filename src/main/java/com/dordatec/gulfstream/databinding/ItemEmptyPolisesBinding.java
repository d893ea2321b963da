/*
 * Binding type for the item_empty_polises layout, which exposes neither views nor variables. Its
 * only use is to inflate or bind that layout through ViewDataBinding and to reach the root view.
 * The overloads without a component argument delegate with DataBindingUtil's default component.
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
 * Binding base for item_empty_polises.
 */
public abstract class ItemEmptyPolisesBinding extends ViewDataBinding {
  /**
   * No view parameters are taken, because the layout has no views with ids or binding expressions.
   */
  protected ItemEmptyPolisesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEmptyPolisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyPolisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemEmptyPolisesBinding>inflateInternal(inflater, R.layout.item_empty_polises, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyPolisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyPolisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemEmptyPolisesBinding>inflateInternal(inflater, R.layout.item_empty_polises, null, false, component);
  }

  public static ItemEmptyPolisesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyPolisesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on item_empty_polises being resolved to this binding type.
    return (ItemEmptyPolisesBinding)bind(component, view, R.layout.item_empty_polises);
  }
}
