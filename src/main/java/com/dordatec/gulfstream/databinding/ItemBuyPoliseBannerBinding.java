/*
 * Inflates or binds the banner item layout and exposes its card and validity text view, along with
 * a bindable BuyPoliseBanner view model. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which returns the concrete subclass. That subclass implements setViewModel.
 * Callers set the view model after creating the binding.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.BuyPoliseBanner;

public abstract class ItemBuyPoliseBannerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final AppCompatTextView tvValidity;

  /**
   * Returned by getViewModel. It is written only through the subclass's setViewModel and may be
   * null.
   */
  @Bindable
  protected BuyPoliseBanner mViewModel;

  /**
   * Receives the card and the text view, which the subclass has already looked up in the inflated
   * hierarchy. The field count passes through to ViewDataBinding.
   */
  protected ItemBuyPoliseBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvBanner, AppCompatTextView tvValidity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBanner = cvBanner;
    this.tvValidity = tvValidity;
  }

  public abstract void setViewModel(@Nullable BuyPoliseBanner viewModel);

  @Nullable
  public BuyPoliseBanner getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, the root only provides
   * layout params.
   */
  @NonNull
  public static ItemBuyPoliseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyPoliseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyPoliseBannerBinding>inflateInternal(inflater, R.layout.item_buy_polise_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBuyPoliseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the banner is unattached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyPoliseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBuyPoliseBannerBinding>inflateInternal(inflater, R.layout.item_buy_polise_banner, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemBuyPoliseBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBuyPoliseBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBuyPoliseBannerBinding)bind(component, view, R.layout.item_buy_polise_banner);
  }
}
