/*
 * Base binding for item_clear_filter that holds only the btnClearFilter MaterialButton and the
 * static factories that inflate or bind this layout. It declares no data variable, so the button
 * can only be reached through the public field. Every factory reduces to inflateInternal or bind
 * with R.layout.item_clear_filter and, unless one is passed, the default DataBindingComponent.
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
 * Binding base for item_clear_filter.
 */
public abstract class ItemClearFilterBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's bindings array, and final afterwards. It is
   * public so the owner can reach the button directly.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnClearFilter;

  protected ItemClearFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnClearFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearFilter = btnClearFilter;
  }

  @NonNull
  public static ItemClearFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClearFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClearFilterBinding>inflateInternal(inflater, R.layout.item_clear_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClearFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClearFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemClearFilterBinding>inflateInternal(inflater, R.layout.item_clear_filter, null, false, component);
  }

  public static ItemClearFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClearFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from item_clear_filter and casts the result to this
    // type.
    return (ItemClearFilterBinding)bind(component, view, R.layout.item_clear_filter);
  }
}
