/*
 * Holds typed references to the icon, cost and name views of the insurance property item layout,
 * together with the InsurancePropertyViewModel bound to them. The static inflate and bind methods
 * create an instance for R.layout.item_insurance_property through ViewDataBinding, or attach one
 * to a view of that layout. A subclass must implement setViewModel to store the model and schedule
 * the view refresh. getViewModel just returns the last value stored.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.InsurancePropertyViewModel;

public abstract class ItemInsurancePropertyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCost;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Bindable, so the setter can raise a property change for it. It stays null until a model is
   * set, and null is also accepted to unbind.
   */
  @Bindable
  protected InsurancePropertyViewModel mViewModel;

  protected ItemInsurancePropertyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIcon, AppCompatTextView tvCost,
      AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvCost = tvCost;
    this.tvName = tvName;
  }

  /**
   * Implemented by the concrete subclass, which stores the value in mViewModel, marks the views
   * dirty and requests a rebind rather than writing views directly.
   */
  public abstract void setViewModel(@Nullable InsurancePropertyViewModel viewModel);

  @Nullable
  public InsurancePropertyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemInsurancePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsurancePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root at once; with false, a non-null
    // root only supplies layout parameters.
    return ViewDataBinding.<ItemInsurancePropertyBinding>inflateInternal(inflater, R.layout.item_insurance_property, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemInsurancePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsurancePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the item is inflated detached and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemInsurancePropertyBinding>inflateInternal(inflater, R.layout.item_insurance_property, null, false, bindingComponent);
  }

  public static ItemInsurancePropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsurancePropertyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Attaches to an already inflated view; the cast assumes the view is the root of
    // item_insurance_property.
    return (ItemInsurancePropertyBinding)bind(bindingComponent, view, R.layout.item_insurance_property);
  }
}
