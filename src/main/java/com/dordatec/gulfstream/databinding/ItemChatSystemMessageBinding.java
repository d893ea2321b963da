/*
 * Base binding for the item_chat_system_message layout. It exposes no view fields, only the bound
 * ChatSystemMessageViewModel. The static inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() when no component is given and create the binding through
 * ViewDataBinding with this layout's id. A subclass supplies setViewModel.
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
import com.dordatec.gulfstream.viewmodels.ChatSystemMessageViewModel;

public abstract class ItemChatSystemMessageBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  protected ChatSystemMessageViewModel mViewModel;

  protected ItemChatSystemMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ChatSystemMessageViewModel viewModel);

  @Nullable
  public ChatSystemMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the new view is not added to root, which only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the returned root view unparented.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_system_message, null, false, component);
  }

  public static ItemChatSystemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatSystemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_chat_system_message.
    return (ItemChatSystemMessageBinding)bind(component, view, R.layout.item_chat_system_message);
  }
}
