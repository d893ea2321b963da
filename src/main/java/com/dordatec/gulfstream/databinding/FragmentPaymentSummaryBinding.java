/*
 * Declares the typed view fields and the payment-summary model slot for the payment-summary
 * layout, with setModel left abstract for a subclass that pushes model values into the views. The
 * static inflate and bind overloads all lead to ViewDataBinding: inflate creates
 * R.layout.fragment_payment_summary, and bind wraps an existing view of that layout. The overloads
 * without a component argument use DataBindingUtil's default component, while those taking one are
 * deprecated.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.AppbarImageView;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel;

public abstract class FragmentPaymentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnCancelSuspension;

  /**
   * Typed as a plain View, so callers get only View methods such as setClickable and listeners
   * without a cast.
   */
  @NonNull
  public final View btnValueToPayment;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Root view of the layout; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final View dividerSumBottom;

  @NonNull
  public final View dividerSumTop;

  @NonNull
  public final AppCompatImageView ivArrowNext;

  @NonNull
  public final AppCompatImageView ivNotification;

  /**
   * Typed as the app's AppbarImageView control rather than a standard image view, so code that
   * sets its image must use that class's API.
   */
  @NonNull
  public final AppbarImageView ivPhoto;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceDesc;

  /**
   * Text and visibility for this view come from the model in the subclass's binding pass, so
   * values set on it directly can be overwritten on the next rebind.
   */
  @NonNull
  public final AppCompatTextView tvServiceIsStopped;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvSumPay;

  @NonNull
  public final AppCompatTextView tvSumPayDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the model passed to setModel; getModel returns it without copying, and it is null until
   * one is set.
   */
  @Bindable
  protected PaymentSummaryModel mModel;

  /**
   * The twenty views arrive in alphabetical field order, which need not match the layout or the
   * subclass's slot numbers, so the subclass must pass its bindings entries in exactly this
   * sequence.
   */
  protected FragmentPaymentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnCancelSuspension, View btnValueToPayment,
      ConstraintLayout content, FitWindowCoordinatorLayout coordinator, View dividerSumBottom,
      View dividerSumTop, AppCompatImageView ivArrowNext, AppCompatImageView ivNotification,
      AppbarImageView ivPhoto, RecyclerView rvItems, SwipeRefreshLayout srlItems, Toolbar toolbar,
      AppCompatTextView tvBalance, AppCompatTextView tvBalanceDesc,
      AppCompatTextView tvServiceIsStopped, AppCompatTextView tvSubTitle,
      AppCompatTextView tvSumPay, AppCompatTextView tvSumPayDesc, AppCompatTextView tvTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields it watches; the subclass
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnCancelSuspension = btnCancelSuspension;
    this.btnValueToPayment = btnValueToPayment;
    this.content = content;
    this.coordinator = coordinator;
    this.dividerSumBottom = dividerSumBottom;
    this.dividerSumTop = dividerSumTop;
    this.ivArrowNext = ivArrowNext;
    this.ivNotification = ivNotification;
    this.ivPhoto = ivPhoto;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvBalanceDesc = tvBalanceDesc;
    this.tvServiceIsStopped = tvServiceIsStopped;
    this.tvSubTitle = tvSubTitle;
    this.tvSumPay = tvSumPay;
    this.tvSumPayDesc = tvSumPayDesc;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable PaymentSummaryModel model);

  @Nullable
  public PaymentSummaryModel getModel() {
    return mModel;
  }

  /**
   * Fills in the default binding component and then follows the same path as the four-argument
   * overload.
   */
  @NonNull
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters, and attachToRoot decides whether the inflated
    // tree is added to it before the binding is returned.
    return ViewDataBinding.<FragmentPaymentSummaryBinding>inflateInternal(inflater, R.layout.fragment_payment_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree that the caller must add to a
    // container itself.
    return ViewDataBinding.<FragmentPaymentSummaryBinding>inflateInternal(inflater, R.layout.fragment_payment_summary, null, false, component);
  }

  public static FragmentPaymentSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_payment_summary layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (FragmentPaymentSummaryBinding)bind(component, view, R.layout.fragment_payment_summary);
  }
}
