/*
 * Declares the binding type for item_pay_details_header. It binds no variables and only exposes
 * the amount text view through a public field. Callers inflate or bind the layout through the
 * static methods, which pass the layout id to ViewDataBinding, using DataBindingUtil's default
 * component unless one is given. The concrete subclass then supplies the view to the constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding base for item_pay_details_header.
 */
public abstract class ItemPayDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAmountToPay;

  protected ItemPayDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView tvAmountToPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmountToPay = tvAmountToPay;
  }

  @NonNull
  public static ItemPayDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the view to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPayDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_pay_details_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemPayDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_pay_details_header, null, false, component);
  }

  public static ItemPayDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_pay_details_header, cast to this
    // type.
    return (ItemPayDetailsHeaderBinding)bind(component, view, R.layout.item_pay_details_header);
  }
}
