/*
 * Defines the binding type for item_head_info, which carries a HeadInfoViewModel rather than any
 * named views. mViewModel is @Bindable and is stored by the subclass's setViewModel, which also
 * schedules the rebind. getViewModel returns whatever was last set, or null. The static inflate
 * and bind overloads produce a binding from R.layout.item_head_info, and the plain forms forward
 * DataBindingUtil's default component.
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
 * Binding base for item_head_info.
 */
public abstract class ItemHeadInfoBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel; read back by getViewModel and by the rebind that fills
   * the text view.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.pinned.HeadInfoViewModel mViewModel;

  protected ItemHeadInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind; null is accepted
   * and leads to null text.
   */
  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.pinned.HeadInfoViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.pinned.HeadInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params; with true, the inflated view is
    // added to it.
    return ViewDataBinding.<ItemHeadInfoBinding>inflateInternal(inflater, R.layout.item_head_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHeadInfoBinding>inflateInternal(inflater, R.layout.item_head_info, null, false, component);
  }

  public static ItemHeadInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeadInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_head_info for the cast to hold.
    return (ItemHeadInfoBinding)bind(component, view, R.layout.item_head_info);
  }
}
