/*
 * Gives typed access to the item_insurance_amount layout, a row that shows an
 * InsuranceBuyAmountViewModel. It exposes no views, because both of its text views are filled only
 * from the view model. Callers inflate the layout or bind an existing view through the static
 * methods, and ViewDataBinding resolves these to the concrete subclass for the layout. The view
 * model is stored by the subclass's setViewModel and read back here.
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
 * Binding base for item_insurance_amount.
 */
public abstract class ItemInsuranceAmountBinding extends ViewDataBinding {
  /**
   * The field is protected so the subclass's setViewModel can assign it. It stays null until that
   * call.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.InsuranceBuyAmountViewModel mViewModel;

  /**
   * No view fields are passed up, so this constructor only forwards the component, the root and
   * the observed-field count.
   */
  protected ItemInsuranceAmountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.InsuranceBuyAmountViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.InsuranceBuyAmountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemInsuranceAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Shorthand for the component overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Respects root and attachToRoot: with true the row is added to root, with false root is only
    // used for layout parameters.
    return ViewDataBinding.<ItemInsuranceAmountBinding>inflateInternal(inflater, R.layout.item_insurance_amount, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInsuranceAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ItemInsuranceAmountBinding>inflateInternal(inflater, R.layout.item_insurance_amount, null, false, component);
  }

  public static ItemInsuranceAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view from item_insurance_amount.
    return (ItemInsuranceAmountBinding)bind(component, view, R.layout.item_insurance_amount);
  }
}
