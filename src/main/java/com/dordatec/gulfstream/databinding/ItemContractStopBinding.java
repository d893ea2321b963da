/*
 * Base binding for item_contract_stop that holds a SuspenseContract variable and the edit and
 * cancel MaterialButtons. Here the variable is named model, not viewModel. The subclass implements
 * setModel, and getModel returns the stored field. All inflate and bind overloads resolve to
 * inflateInternal or the inherited bind with R.layout.item_contract_stop, using the default
 * DataBindingComponent unless one is passed.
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
 * Binding base for item_contract_stop.
 */
public abstract class ItemContractStopBinding extends ViewDataBinding {
  /**
   * Public final so the owner can reach the buttons. The subclass also sets their visibility from
   * the model on each rebind.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnCancel;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnEdit;

  /**
   * Null until setModel runs. While it is null, the subclass leaves the views untouched.
   */
  @Bindable
  protected com.dordatec.gulfstream.models.suspensions.SuspenseContract mModel;

  /**
   * The constructor takes cancel first and edit second, and the subclass must pass its slots in
   * that order.
   */
  protected ItemContractStopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnCancel,
      com.google.android.material.button.MaterialButton btnEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
  }

  public abstract void setModel(@Nullable com.dordatec.gulfstream.models.suspensions.SuspenseContract model);

  @Nullable
  public com.dordatec.gulfstream.models.suspensions.SuspenseContract getModel() {
    return mModel;
  }

  @NonNull
  public static ItemContractStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContractStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContractStopBinding>inflateInternal(inflater, R.layout.item_contract_stop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContractStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContractStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemContractStopBinding>inflateInternal(inflater, R.layout.item_contract_stop, null, false, component);
  }

  public static ItemContractStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContractStopBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_contract_stop and casts the result to this type.
    return (ItemContractStopBinding)bind(component, view, R.layout.item_contract_stop);
  }
}
