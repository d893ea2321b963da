/*
 * Inflates or binds the apply item layout and exposes its single button. The layout declares no
 * model variable, so the binding only gives access to the button. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which returns the concrete subclass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;

public abstract class ItemApplyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnApply;

  /**
   * Receives the button that the subclass found in the inflated hierarchy, along with a field
   * count of zero.
   */
  protected ItemApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnApply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, the root only supplies
   * layout params.
   */
  @NonNull
  public static ItemApplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemApplyBinding>inflateInternal(inflater, R.layout.item_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ItemApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the button item is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemApplyBinding>inflateInternal(inflater, R.layout.item_apply, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static ItemApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemApplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemApplyBinding)bind(component, view, R.layout.item_apply);
  }
}
