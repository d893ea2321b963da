/*
 * Exposes the save button of the item_scenario_footer layout and offers static factories that
 * inflate that layout or wrap an existing view of it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and end in inflateInternal or bind with
 * R.layout.item_scenario_footer. No variables are declared, so callers use only the button field.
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
 * Binding base for item_scenario_footer.
 */
public abstract class ItemScenarioFooterBinding extends ViewDataBinding {
  /**
   * Reached directly, with no data bound into it.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnSave;

  /**
   * The button comes from the subclass, already located and cast.
   */
  protected ItemScenarioFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
  }

  /**
   * attachToRoot is passed through, so root can supply layout parameters.
   */
  @NonNull
  public static ItemScenarioFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScenarioFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScenarioFooterBinding>inflateInternal(inflater, R.layout.item_scenario_footer, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root comes back detached.
   */
  @NonNull
  public static ItemScenarioFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScenarioFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemScenarioFooterBinding>inflateInternal(inflater, R.layout.item_scenario_footer, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_scenario_footer.
   */
  public static ItemScenarioFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScenarioFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScenarioFooterBinding)bind(component, view, R.layout.item_scenario_footer);
  }
}
