/*
 * Declares the binding type for the item_pay_details layout: it holds a nullable PayDetails model
 * and offers static ways to inflate that layout or to attach to a view already inflated from it.
 * The shorter inflate and bind overloads forward to their deprecated counterparts with
 * DataBindingUtil's default component. Those counterparts hand the layout id to ViewDataBinding,
 * which builds the concrete binding. The model is written only through setModel, which is left
 * abstract here.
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
 * Binding base for item_pay_details.
 */
public abstract class ItemPayDetailsBinding extends ViewDataBinding {
  @Bindable
  protected com.dordatec.gulfstream.models.payments.PayDetails mModel;

  protected ItemPayDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable com.dordatec.gulfstream.models.payments.PayDetails model);

  @Nullable
  public com.dordatec.gulfstream.models.payments.PayDetails getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPayDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root at once; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPayDetailsBinding>inflateInternal(inflater, R.layout.item_pay_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the root view gets no layout parameters from any
    // container.
    return ViewDataBinding.<ItemPayDetailsBinding>inflateInternal(inflater, R.layout.item_pay_details, null, false, component);
  }

  public static ItemPayDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_pay_details; the cast narrows the
    // library's general result to this type.
    return (ItemPayDetailsBinding)bind(component, view, R.layout.item_pay_details);
  }
}
