/*
 * Declares the typed view handles and the Payment slot for the item_payment layout: a content
 * ConstraintLayout and two text views. Static inflate and bind methods build a binding either from
 * a LayoutInflater or from an existing View. All of them end in ViewDataBinding with this layout
 * id, and a subclass implements setModel.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.Payment;

public abstract class ItemPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Set by the subclass's setModel and read back through getModel; it is null until a Payment is
   * assigned.
   */
  @Bindable
  protected Payment mModel;

  /**
   * The subclass supplies the three views already cast from the mapped bindings array.
   */
  protected ItemPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, AppCompatTextView tvName, AppCompatTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  public abstract void setModel(@Nullable Payment model);

  @Nullable
  public Payment getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component and the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root gives only layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.<ItemPaymentBinding>inflateInternal(inflater, R.layout.item_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ItemPaymentBinding>inflateInternal(inflater, R.layout.item_payment, null, false, component);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_payment and casts the result to this type.
    return (ItemPaymentBinding)bind(component, view, R.layout.item_payment);
  }
}
