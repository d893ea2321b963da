/*
 * Holds typed references to the five views of the item_promo layout and the PromoModel shown in
 * them, and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its sibling, which hands R.layout.item_promo to
 * ViewDataBinding's inflateInternal or bind. A subclass supplies setModel and the work of pushing
 * model values into the views.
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
 * Binding base for item_promo.
 */
public abstract class ItemPromoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView btnItem;

  @NonNull
  public final com.gallarix.controls.ImageViewEx ivPhoto;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDescr;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPromo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * Null until a subclass's setModel stores a value; getModel returns it unchanged.
   */
  @Bindable
  protected com.dordatec.gulfstream.models.promos.PromoModel mModel;

  /**
   * The views arrive already located and cast by the subclass. _localFieldCount is the number of
   * observable fields the base class watches.
   */
  protected ItemPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView btnItem,
      com.gallarix.controls.ImageViewEx ivPhoto,
      androidx.appcompat.widget.AppCompatTextView tvDescr,
      androidx.appcompat.widget.AppCompatTextView tvPromo,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnItem = btnItem;
    this.ivPhoto = ivPhoto;
    this.tvDescr = tvDescr;
    this.tvPromo = tvPromo;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that the implementing class can mark its dirty state and schedule a rebind when it
   * stores the model.
   */
  public abstract void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoModel model);

  @Nullable
  public com.dordatec.gulfstream.models.promos.PromoModel getModel() {
    return mModel;
  }

  /**
   * Keeps attachToRoot as given, so root can supply layout parameters without the view being added
   * to it.
   */
  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPromoBinding>inflateInternal(inflater, R.layout.item_promo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and has no
   * parent layout parameters applied.
   */
  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPromoBinding>inflateInternal(inflater, R.layout.item_promo, null, false, component);
  }

  /**
   * Wraps an existing view of item_promo instead of inflating a new one.
   */
  public static ItemPromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPromoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPromoBinding)bind(component, view, R.layout.item_promo);
  }
}
