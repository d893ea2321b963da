/*
 * Gives typed access to the views of the item_contract_stop_header layout and to its one bindable
 * variable, the suspension header model. The static inflate and bind factories all end in
 * ViewDataBinding, which builds the concrete subclass for this layout. Overloads without a
 * component argument pass DataBindingUtil's default component on to the overload that takes one.
 * The abstract setModel is implemented by the subclass, which stores the model in mModel and
 * schedules a rebind. Until that rebind runs, the banner visibility and the day text stay as they
 * were.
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
 * Binding base for item_contract_stop_header.
 */
public abstract class ItemContractStopHeaderBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's mapped view array; its visibility is
   * driven by the model whenever bindings execute.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnBanner;

  /**
   * Read by getModel and written only through the subclass's setModel; it stays null until a model
   * is set.
   */
  @Bindable
  protected com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel mModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes 0
   * because the model is not observed field by field.
   */
  protected ItemContractStopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBanner = btnBanner;
  }

  public abstract void setModel(@Nullable com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel model);

  @Nullable
  public com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemContractStopHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout parameters, and when attachToRoot is true the
    // inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContractStopHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContractStopHeaderBinding>inflateInternal(inflater, R.layout.item_contract_stop_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContractStopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContractStopHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemContractStopHeaderBinding>inflateInternal(inflater, R.layout.item_contract_stop_header, null, false, component);
  }

  public static ItemContractStopHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContractStopHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the layout id given here being
    // item_contract_stop_header.
    return (ItemContractStopHeaderBinding)bind(component, view, R.layout.item_contract_stop_header);
  }
}
