/*
 * Exposes the card, checkbox, content container and name text of the item_scenario layout. It
 * offers static factories that inflate that layout or wrap an existing view of it, each passing
 * DataBindingUtil.getDefaultComponent() when no component is given, then calling inflateInternal
 * or bind with R.layout.item_scenario. No model is declared, so callers set the name and the
 * checked state on these fields themselves.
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
 * Binding base for item_scenario.
 */
public abstract class ItemScenarioBinding extends ViewDataBinding {
  /**
   * The card surrounding the item; it is reached directly, with no data bound into it.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnEnabled;

  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox cbEnabled;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  /**
   * The subclass passes the views in its own argument order, already cast to these types.
   */
  protected ItemScenarioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView btnEnabled,
      com.google.android.material.checkbox.MaterialCheckBox cbEnabled,
      android.widget.LinearLayout llContent,
      androidx.appcompat.widget.AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnabled = btnEnabled;
    this.cbEnabled = cbEnabled;
    this.llContent = llContent;
    this.tvName = tvName;
  }

  /**
   * attachToRoot is passed through, so root can supply layout parameters without receiving the
   * view.
   */
  @NonNull
  public static ItemScenarioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScenarioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScenarioBinding>inflateInternal(inflater, R.layout.item_scenario, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the result is detached.
   */
  @NonNull
  public static ItemScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScenarioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemScenarioBinding>inflateInternal(inflater, R.layout.item_scenario, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_scenario.
   */
  public static ItemScenarioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScenarioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScenarioBinding)bind(component, view, R.layout.item_scenario);
  }
}
