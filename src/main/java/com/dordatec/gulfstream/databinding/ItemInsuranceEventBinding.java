/*
 * Gives typed access to the item_insurance_event layout, which exposes one MaterialButton and
 * declares no bound variables. Callers inflate the layout or bind an existing view through the
 * static methods, which delegate to ViewDataBinding with this layout id and return the concrete
 * subclass. The button is exposed so callers can attach behaviour to it, since the binding itself
 * sets nothing on it.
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
 * Binding base for item_insurance_event.
 */
public abstract class ItemInsuranceEventBinding extends ViewDataBinding {
  /**
   * Non-null for the life of the binding; the subclass passes in the view found by its id.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnInsuranceEvent;

  /**
   * Receives the button from the subclass after the view lookup, and stores it before any caller
   * can reach it.
   */
  protected ItemInsuranceEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnInsuranceEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInsuranceEvent = btnInsuranceEvent;
  }

  @NonNull
  public static ItemInsuranceEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so the parent and attachment depend on
    // the caller.
    return ViewDataBinding.<ItemInsuranceEventBinding>inflateInternal(inflater, R.layout.item_insurance_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInsuranceEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has to be added by the caller.
    return ViewDataBinding.<ItemInsuranceEventBinding>inflateInternal(inflater, R.layout.item_insurance_event, null, false, component);
  }

  public static ItemInsuranceEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_insurance_event; the cast relies on bind returning that
    // layout's binding.
    return (ItemInsuranceEventBinding)bind(component, view, R.layout.item_insurance_event);
  }
}
