/*
 * Exposes the views of the activity_payment layout as fourteen typed final fields and holds a
 * PaymentViewModel as the layout's one bindable variable. Static factories either inflate the
 * layout or bind to an existing tree from it. The short overloads add DataBindingUtil's default
 * component and delegate to the component-taking versions, which hand the layout id to
 * ViewDataBinding to construct the concrete binding. The model is not passed to the constructor,
 * so it stays null until a caller uses setModel. Any binding expressions that use it therefore see
 * null until then.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.controls.PaymentEditText;
import com.dordatec.gulfstream.viewmodels.PaymentViewModel;

public abstract class ActivityPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnCardPayment;

  @NonNull
  public final MaterialButton btnGooglePay;

  @NonNull
  public final MaterialButton btnReceiveReceipt;

  @NonNull
  public final MaterialButton btnSamsungPay;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final PaymentEditText etValue;

  @NonNull
  public final TextInputLayout ilEmail;

  @NonNull
  public final TextInputLayout ilValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvContract;

  @NonNull
  public final FrameLayout vGooglePay;

  @NonNull
  public final FrameLayout vSamsungPay;

  @Bindable
  protected PaymentViewModel mModel;

  /**
   * The view arguments arrive in this fixed order. Swapping two arguments of the same type, such
   * as the button or FrameLayout ones, would compile but wire the fields to the wrong views.
   */
  protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnCardPayment, MaterialButton btnGooglePay,
      MaterialButton btnReceiveReceipt, MaterialButton btnSamsungPay,
      FitWindowCoordinatorLayout coordinator, TextInputEditText etEmail,
      PaymentEditText etValue, TextInputLayout ilEmail, TextInputLayout ilValue, Toolbar toolbar,
      AppCompatTextView tvContract, FrameLayout vGooglePay, FrameLayout vSamsungPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnCardPayment = btnCardPayment;
    this.btnGooglePay = btnGooglePay;
    this.btnReceiveReceipt = btnReceiveReceipt;
    this.btnSamsungPay = btnSamsungPay;
    this.coordinator = coordinator;
    this.etEmail = etEmail;
    this.etValue = etValue;
    this.ilEmail = ilEmail;
    this.ilValue = ilValue;
    this.toolbar = toolbar;
    this.tvContract = tvContract;
    this.vGooglePay = vGooglePay;
    this.vSamsungPay = vSamsungPay;
  }

  /**
   * Implemented by the concrete binding. Passing null clears the model, and layout expressions
   * then see null.
   */
  public abstract void setModel(@Nullable PaymentViewModel model);

  /**
   * Returns whatever was last passed to setModel, or null before the first call.
   */
  @Nullable
  public PaymentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_payment. With attachToRoot false, a non-null root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root to a container.
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, null, false, component);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View view) {
    // Uses the default component. The view must be the root of an activity_payment tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_payment. Other layouts yield a
    // different binding type or none.
    return (ActivityPaymentBinding)bind(component, view, R.layout.activity_payment);
  }
}
