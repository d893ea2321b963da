/*
 * Gives typed access to the item_insurance_head_info layout, whose single bound value is a plain
 * String stored in the view-model slot. It exposes no views. Callers inflate the layout or bind an
 * existing view through the static methods, and the subclass shows the String as text whenever it
 * is set. getViewModel returns the last String given, or null.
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
 * Binding base for item_insurance_head_info.
 */
public abstract class ItemInsuranceHeadInfoBinding extends ViewDataBinding {
  /**
   * A String instead of a view-model object: the subclass shows its value directly as text.
   */
  @Bindable
  protected java.lang.String mViewModel;

  /**
   * Only forwards the component, the root and the observed-field count, because no views are
   * exposed.
   */
  protected ItemInsuranceHeadInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the String and schedules a rebind; the text changes on that rebind, not
   * during this call.
   */
  public abstract void setViewModel(@Nullable java.lang.String viewModel);

  @Nullable
  public java.lang.String getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemInsuranceHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot decide whether the inflated row is added to the parent at once.
    return ViewDataBinding.<ItemInsuranceHeadInfoBinding>inflateInternal(inflater, R.layout.item_insurance_head_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInsuranceHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemInsuranceHeadInfoBinding>inflateInternal(inflater, R.layout.item_insurance_head_info, null, false, component);
  }

  public static ItemInsuranceHeadInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceHeadInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_insurance_head_info.
    return (ItemInsuranceHeadInfoBinding)bind(component, view, R.layout.item_insurance_head_info);
  }
}
