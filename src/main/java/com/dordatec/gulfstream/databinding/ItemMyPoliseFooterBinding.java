/*
 * Declares the typed handle for the item_my_polise_footer layout, exposing its insurance-event
 * button and insurance-details text view as final fields set once by the constructor. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.item_my_polise_footer, and
 * the bind overloads cast the result of the base bind for that layout. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
 * Binding base for item_my_polise_footer.
 */
public abstract class ItemMyPoliseFooterBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnInsuranceEvent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvInsuranceDetails;

  protected ItemMyPoliseFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnInsuranceEvent,
      androidx.appcompat.widget.AppCompatTextView tvInsuranceDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views arrive already cast by the subclass from the slots mapBindings filled, so they
    // are never looked up again.
    this.btnInsuranceEvent = btnInsuranceEvent;
    this.tvInsuranceDetails = tvInsuranceDetails;
  }

  @NonNull
  public static ItemMyPoliseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyPoliseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyPoliseFooterBinding>inflateInternal(inflater, R.layout.item_my_polise_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyPoliseFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyPoliseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view is created detached, for the caller to add later.
    return ViewDataBinding.<ItemMyPoliseFooterBinding>inflateInternal(inflater, R.layout.item_my_polise_footer, null, false, component);
  }

  public static ItemMyPoliseFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyPoliseFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type the base bind creates for view.
    return (ItemMyPoliseFooterBinding)bind(component, view, R.layout.item_my_polise_footer);
  }
}
