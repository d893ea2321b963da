/*
 * Declares the typed view handles and the OperationHistoryModel slot for the
 * item_payment_history_2 layout: a Barrier and date, name and value text views. Static inflate and
 * bind methods create a binding from an inflater or from an existing view. Each one ends in
 * ViewDataBinding with this layout id. A subclass fills the final fields and implements setModel.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.OperationHistoryModel;

public abstract class ItemPaymentHistory2Binding extends ViewDataBinding {
  /**
   * Exposed like the text views, but no model value is written to it by the subclass.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Holds the model that the subclass's setModel stores; getModel returns it and stays null until
   * a model is set.
   */
  @Bindable
  protected OperationHistoryModel mModel;

  /**
   * The subclass passes the four views already cast from its bindings array.
   */
  protected ItemPaymentHistory2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatTextView tvDate, AppCompatTextView tvName, AppCompatTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  public abstract void setModel(@Nullable OperationHistoryModel model);

  @Nullable
  public OperationHistoryModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPaymentHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and receives the view only when attachToRoot is true.
    return ViewDataBinding.<ItemPaymentHistory2Binding>inflateInternal(inflater, R.layout.item_payment_history_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentHistory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container supplies layout parameters.
    return ViewDataBinding.<ItemPaymentHistory2Binding>inflateInternal(inflater, R.layout.item_payment_history_2, null, false, component);
  }

  @NonNull
  public static ItemPaymentHistory2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentHistory2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_payment_history_2 and casts the result to this type.
    return (ItemPaymentHistory2Binding)bind(component, view, R.layout.item_payment_history_2);
  }
}
