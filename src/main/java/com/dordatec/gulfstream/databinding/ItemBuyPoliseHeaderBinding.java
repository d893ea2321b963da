/*
 * Gives typed access to the item_buy_polise_header layout: an included banner binding, an
 * insurance details text view and one BuyPoliseHeaderViewModel variable. The static inflate and
 * bind methods delegate to ViewDataBinding with this layout id and cast the result. The short
 * overloads use DataBindingUtil's default component. The subclass passes part of the header model
 * down to the banner binding and keeps both bindings in step.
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
 * Binding base for item_buy_polise_header.
 */
public abstract class ItemBuyPoliseHeaderBinding extends ViewDataBinding {
  /**
   * Nested binding for the included banner layout. The subclass sets its view model from the
   * header model on each rebind that touches the model.
   */
  @NonNull
  public final com.dordatec.gulfstream.databinding.ItemBuyPoliseBannerBinding layoutBanner;

  /**
   * Receives the header model's insurance info as text.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvInsuranceDetails;

  /**
   * Value returned by getViewModel. It is null until the subclass setter has run.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel mViewModel;

  protected ItemBuyPoliseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dordatec.gulfstream.databinding.ItemBuyPoliseBannerBinding layoutBanner,
      androidx.appcompat.widget.AppCompatTextView tvInsuranceDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBanner = layoutBanner;
    this.tvInsuranceDetails = tvInsuranceDetails;
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root, which must then be non-null.
   */
  @NonNull
  public static ItemBuyPoliseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyPoliseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyPoliseHeaderBinding>inflateInternal(inflater, R.layout.item_buy_polise_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemBuyPoliseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyPoliseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyPoliseHeaderBinding>inflateInternal(inflater, R.layout.item_buy_polise_header, null, false, component);
  }

  /**
   * The view must come from item_buy_polise_header for the cast to succeed.
   */
  public static ItemBuyPoliseHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBuyPoliseHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBuyPoliseHeaderBinding)bind(component, view, R.layout.item_buy_polise_header);
  }
}
