/*
 * Gives typed access to the item_buy_polise layout: a card view, a content container and one
 * BuyPoliseViewModel variable. The static inflate and bind methods hand off to ViewDataBinding,
 * which builds the concrete binding for this layout id and returns it cast to this type. The
 * non-deprecated overloads just supply DataBindingUtil's default component. Callers set the view
 * model through the abstract setter, which the subclass implements to schedule a rebind.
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
 * Binding base for item_buy_polise.
 */
public abstract class ItemBuyPoliseBinding extends ViewDataBinding {
  /**
   * Located by id in the layout and assigned once in the constructor, so it is non-null for the
   * binding's lifetime.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView cvBuyPolise;

  @NonNull
  public final android.widget.LinearLayout llContent;

  /**
   * Backing value for getViewModel. Only the subclass setter writes it, so reads return null until
   * a model has been set.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.BuyPoliseViewModel mViewModel;

  protected ItemBuyPoliseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView cvBuyPolise,
      android.widget.LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBuyPolise = cvBuyPolise;
    this.llContent = llContent;
  }

  /**
   * The shown implementation stores the model and requests a rebind. Passing null clears the bound
   * image and text.
   */
  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.BuyPoliseViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.BuyPoliseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root, which must then be non-null.
   */
  @NonNull
  public static ItemBuyPoliseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyPoliseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyPoliseBinding>inflateInternal(inflater, R.layout.item_buy_polise, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static ItemBuyPoliseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyPoliseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyPoliseBinding>inflateInternal(inflater, R.layout.item_buy_polise, null, false, component);
  }

  /**
   * Expects a view already inflated from item_buy_polise, since the result is cast to this type.
   */
  public static ItemBuyPoliseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBuyPoliseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBuyPoliseBinding)bind(component, view, R.layout.item_buy_polise);
  }
}
