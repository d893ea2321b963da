/*
 * Gives typed access to the item_section_kt layout: the hint button and arrow views as fields, and
 * a SectionViewModel slot whose setter a subclass implements. The static inflate overloads create
 * the views from the layout and return the binding, while bind wraps a view already inflated from
 * it. The overloads without a component pass DataBindingUtil's default one.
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
 * Binding base for item_section_kt.
 */
public abstract class ItemSectionKtBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; ItemSectionKtBindingImpl shows or hides it from the model's
   * hint flag.
   */
  @NonNull
  public final com.gallarix.controls.ImageViewEx btnHint;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivArrow;

  @Bindable
  protected com.dordatec.gulfstream.viewmodels.SectionViewModel mViewModel;

  protected ItemSectionKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.gallarix.controls.ImageViewEx btnHint,
      androidx.appcompat.widget.AppCompatImageView ivArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHint = btnHint;
    this.ivArrow = ivArrow;
  }

  /**
   * Implementations store the model and request a rebind, so the views change on the next binding
   * pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.SectionViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.SectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSectionKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSectionKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSectionKtBinding>inflateInternal(inflater, R.layout.item_section_kt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSectionKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSectionKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ItemSectionKtBinding>inflateInternal(inflater, R.layout.item_section_kt, null, false, component);
  }

  public static ItemSectionKtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSectionKtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from item_section_kt; the layout id is passed so
    // the binding matching that layout is chosen.
    return (ItemSectionKtBinding)bind(component, view, R.layout.item_section_kt);
  }
}
