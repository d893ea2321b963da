/*
 * Declares the typed view fields and the payment-summary model slot for the payment-history
 * layout, leaving setModel to a subclass. The static inflate and bind overloads all lead to
 * ViewDataBinding, either inflating R.layout.fragment_payment_history or wrapping an already
 * inflated view. The overloads without a component argument fill in DataBindingUtil's default
 * component, and those that take one are deprecated.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel;

public abstract class FragmentPaymentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Backing field for the model variable; a subclass assigns it in setModel, and getModel returns
   * it as is, which is null until a model is set.
   */
  @Bindable
  protected PaymentSummaryModel mModel;

  /**
   * The views arrive in alphabetical field order, which need not match their order in the layout,
   * so a subclass must pass its bindings slots in exactly this sequence.
   */
  protected FragmentPaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FitWindowCoordinatorLayout coordinator, RecyclerView rvItems,
      SwipeRefreshLayout srlItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable PaymentSummaryModel model);

  @Nullable
  public PaymentSummaryModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component and then follows the same path as the four-argument
   * overload.
   */
  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters, and attachToRoot decides whether the inflated
    // tree is added to it.
    return ViewDataBinding.<FragmentPaymentHistoryBinding>inflateInternal(inflater, R.layout.fragment_payment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the tree comes back detached and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentPaymentHistoryBinding>inflateInternal(inflater, R.layout.fragment_payment_history, null, false, component);
  }

  public static FragmentPaymentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_payment_history layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (FragmentPaymentHistoryBinding)bind(component, view, R.layout.fragment_payment_history);
  }
}
