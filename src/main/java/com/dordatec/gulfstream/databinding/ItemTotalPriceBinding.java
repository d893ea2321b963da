/*
 * Gives typed access to the item_total_price layout: the clContent container, the tvName and
 * tvValue text views, and a TotalPrice model slot. Unlike the other item bindings the variable is
 * called model, so setModel and getModel take the place of setViewModel and getViewModel. The
 * inflate overloads create the views from item_total_price and bind wraps an existing view. The
 * overloads without a component pass DataBindingUtil's default one.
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
 * Binding base for item_total_price.
 */
public abstract class ItemTotalPriceBinding extends ViewDataBinding {
  /**
   * The three view fields are final, so they are set once in the constructor and never reassigned.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvValue;

  /**
   * Returned unchanged by getModel, so it is null until something assigns it.
   */
  @Bindable
  protected com.dordatec.gulfstream.models.payments.TotalPrice mModel;

  protected ItemTotalPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clContent,
      androidx.appcompat.widget.AppCompatTextView tvName,
      androidx.appcompat.widget.AppCompatTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  /**
   * Abstract; a concrete subclass supplies the storing and rebinding.
   */
  public abstract void setModel(@Nullable com.dordatec.gulfstream.models.payments.TotalPrice model);

  @Nullable
  public com.dordatec.gulfstream.models.payments.TotalPrice getModel() {
    return mModel;
  }

  @NonNull
  public static ItemTotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTotalPriceBinding>inflateInternal(inflater, R.layout.item_total_price, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTotalPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemTotalPriceBinding>inflateInternal(inflater, R.layout.item_total_price, null, false, component);
  }

  public static ItemTotalPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTotalPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_total_price; the layout id selects the matching binding.
    return (ItemTotalPriceBinding)bind(component, view, R.layout.item_total_price);
  }
}
