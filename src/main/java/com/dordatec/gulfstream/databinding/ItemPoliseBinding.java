/*
 * Declares the binding type for the item_polise layout, carrying a nullable PoliseViewModel.
 * Static inflate and bind methods create or attach the binding by passing the layout id to
 * ViewDataBinding, with DataBindingUtil's default component unless a component is given. Storing
 * the view model and refreshing the views is left to the subclass through setViewModel.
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
 * Binding base for item_polise.
 */
public abstract class ItemPoliseBinding extends ViewDataBinding {
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.PoliseViewModel mViewModel;

  protected ItemPoliseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.PoliseViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.PoliseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPoliseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root immediately; with false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoliseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoliseBinding>inflateInternal(inflater, R.layout.item_polise, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPoliseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoliseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root view gets no layout parameters from a container.
    return ViewDataBinding.<ItemPoliseBinding>inflateInternal(inflater, R.layout.item_polise, null, false, component);
  }

  public static ItemPoliseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoliseBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_polise, narrowed to this type by
    // the cast.
    return (ItemPoliseBinding)bind(component, view, R.layout.item_polise);
  }
}
