/*
 * Declares the views and the model field of the promotion price row and provides the factory
 * methods that create it. The inflate overloads without a component use the default component from
 * DataBindingUtil and inflate item_promo_price; bind wraps a view that is already inflated. The
 * concrete subclass supplies setModel and the logic that copies model values into the four text
 * views.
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

public abstract class ItemPromoPriceBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView tvDescr;
  public final androidx.appcompat.widget.AppCompatTextView tvPrice;
  public final androidx.appcompat.widget.AppCompatTextView tvPromoPrice;
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;
  /**
   * Receives views that the subclass has already found in the inflated layout and keeps them as
   * public final fields, so callers can reach them without calling findViewById.
   */
  protected ItemPromoPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatTextView tvDescr, androidx.appcompat.widget.AppCompatTextView tvPrice, androidx.appcompat.widget.AppCompatTextView tvPromoPrice, androidx.appcompat.widget.AppCompatTextView tvTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvDescr = tvDescr;
      this.tvPrice = tvPrice;
      this.tvPromoPrice = tvPromoPrice;
      this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoPrice Model);

  @Nullable
    public com.dordatec.gulfstream.models.promos.PromoPrice getModel() {
    return mModel;
  }

  /**
   * Protected so the subclass's setModel can assign it directly; getModel simply returns whatever
   * was last assigned, which may be null.
   */
  @Bindable
  protected com.dordatec.gulfstream.models.promos.PromoPrice mModel;

  @NonNull
  public static ItemPromoPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemPromoPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPromoPriceBinding)inflateInternal(inflater, R.layout.item_promo_price, root, attachToRoot, component);
  }
  @NonNull
  public static ItemPromoPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemPromoPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // container itself.
    return (ItemPromoPriceBinding)inflateInternal(inflater, R.layout.item_promo_price, null, false, component);
  }

  /**
   * Expects a view whose layout is item_promo_price; the cast assumes the result is of this
   * binding's type.
   */
  public static ItemPromoPriceBinding bind(@NonNull View view) {
          return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPromoPriceBinding bind(@NonNull View view, @Nullable Object component) {
          return (ItemPromoPriceBinding)bind(component, view, R.layout.item_promo_price);
  }
}
