/*
 * Declares the typed handle for the item_monthly_fee_header layout, holding a MonthlyFeeHeader
 * model in mModel. The subclass must implement setModel so that storing the model also schedules a
 * rebind, while getModel just returns the stored reference. All inflate and bind factories resolve
 * through ViewDataBinding with R.layout.item_monthly_fee_header, and the short overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding base for item_monthly_fee_header.
 */
public abstract class ItemMonthlyFeeHeaderBinding extends ViewDataBinding {
  @Bindable
  protected com.dordatec.gulfstream.models.payments.MonthlyFeeHeader mModel;

  protected ItemMonthlyFeeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable com.dordatec.gulfstream.models.payments.MonthlyFeeHeader model);

  /**
   * Returns null until setModel is called, or after it is called with null.
   */
  @Nullable
  public com.dordatec.gulfstream.models.payments.MonthlyFeeHeader getModel() {
    return mModel;
  }

  @NonNull
  public static ItemMonthlyFeeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMonthlyFeeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the new view to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ItemMonthlyFeeHeaderBinding>inflateInternal(inflater, R.layout.item_monthly_fee_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMonthlyFeeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMonthlyFeeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMonthlyFeeHeaderBinding>inflateInternal(inflater, R.layout.item_monthly_fee_header, null, false, component);
  }

  public static ItemMonthlyFeeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMonthlyFeeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMonthlyFeeHeaderBinding)bind(component, view, R.layout.item_monthly_fee_header);
  }
}
