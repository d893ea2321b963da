/*
 * Declares the typed view handles and the PaymentSummaryModel slot for the
 * item_pay_operations_header layout. Static inflate and bind methods turn a LayoutInflater or an
 * existing View into a binding of this type. Every path ends in ViewDataBinding's inflateInternal
 * or bind with this layout id. A subclass supplies setModel and fills the nine final view fields
 * through the constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel;

public abstract class ItemPayOperationsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final CardView btnActivateAutoPayment;

  @NonNull
  public final CardView btnMonthlyFee;

  @NonNull
  public final CardView btnOperationsHistory;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final CardView btnReturnToSecurity;

  @NonNull
  public final AppCompatImageView ivAutoPayment;

  @NonNull
  public final AppCompatTextView tvEndCardNumber;

  @NonNull
  public final AppCompatTextView tvMonthlyPay;

  /**
   * Holds the model that the subclass's setModel stores; getModel returns it and stays null until
   * a model is set.
   */
  @Bindable
  protected PaymentSummaryModel mModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the view arguments must arrive
   * already cast to the types of the matching fields.
   */
  protected ItemPayOperationsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView, CardView btnActivateAutoPayment, CardView btnMonthlyFee,
      CardView btnOperationsHistory, MaterialButton btnPay, CardView btnReturnToSecurity,
      AppCompatImageView ivAutoPayment, AppCompatTextView tvEndCardNumber, AppCompatTextView tvMonthlyPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView = appCompatTextView;
    this.btnActivateAutoPayment = btnActivateAutoPayment;
    this.btnMonthlyFee = btnMonthlyFee;
    this.btnOperationsHistory = btnOperationsHistory;
    this.btnPay = btnPay;
    this.btnReturnToSecurity = btnReturnToSecurity;
    this.ivAutoPayment = ivAutoPayment;
    this.tvEndCardNumber = tvEndCardNumber;
    this.tvMonthlyPay = tvMonthlyPay;
  }

  /**
   * An implementation is expected to store the model, mark it dirty and request a rebind so the
   * views pick up its values.
   */
  public abstract void setModel(@Nullable PaymentSummaryModel model);

  @Nullable
  public PaymentSummaryModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPayOperationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // The three-argument form uses DataBindingUtil's default component, so callers need no
    // component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayOperationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, LayoutInflater uses root only for layout parameters; with true, the
    // inflated view is added to root.
    return ViewDataBinding.<ItemPayOperationsHeaderBinding>inflateInternal(inflater, R.layout.item_pay_operations_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayOperationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayOperationsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return ViewDataBinding.<ItemPayOperationsHeaderBinding>inflateInternal(inflater, R.layout.item_pay_operations_header, null, false, component);
  }

  @NonNull
  public static ItemPayOperationsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayOperationsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (ItemPayOperationsHeaderBinding)bind(component, view, R.layout.item_pay_operations_header);
  }
}
