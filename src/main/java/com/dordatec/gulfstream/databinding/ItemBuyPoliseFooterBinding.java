/*
 * Gives typed access to the item_buy_polise_footer layout: a pay button, a sample container and
 * one BuyPoliseFooterViewModel variable. The static inflate and bind methods delegate to
 * ViewDataBinding with this layout's id and cast the result. The shorter overloads fill in
 * DataBindingUtil's default component. The subclass implements setViewModel, and the model drives
 * the button's enabled state.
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
 * Binding base for item_buy_polise_footer.
 */
public abstract class ItemBuyPoliseFooterBinding extends ViewDataBinding {
  /**
   * The button's enabled state is bound to the footer model. The field is a public final
   * reference, set once during construction.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnPay;

  /**
   * Located by id only; no expression is bound to this container.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llSamplePolise;

  /**
   * Read by getViewModel. It stays null until the subclass setter has run.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.BuyPoliseFooterViewModel mViewModel;

  protected ItemBuyPoliseFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnPay,
      androidx.appcompat.widget.LinearLayoutCompat llSamplePolise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.llSamplePolise = llSamplePolise;
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.BuyPoliseFooterViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.BuyPoliseFooterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new view is added to root, which must then be non-null.
   */
  @NonNull
  public static ItemBuyPoliseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyPoliseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyPoliseFooterBinding>inflateInternal(inflater, R.layout.item_buy_polise_footer, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, so no parent layout params are applied.
   */
  @NonNull
  public static ItemBuyPoliseFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyPoliseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyPoliseFooterBinding>inflateInternal(inflater, R.layout.item_buy_polise_footer, null, false, component);
  }

  /**
   * Expects a view inflated from item_buy_polise_footer, since the result is cast to this type.
   */
  public static ItemBuyPoliseFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBuyPoliseFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBuyPoliseFooterBinding)bind(component, view, R.layout.item_buy_polise_footer);
  }
}
