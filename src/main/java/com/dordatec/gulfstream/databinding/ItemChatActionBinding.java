/*
 * Gives typed access to the item_chat_action layout: a content container and one ChatLinkViewModel
 * variable. The static inflate and bind methods delegate to ViewDataBinding with this layout's id
 * and cast the result. The short overloads supply DataBindingUtil's default component. The
 * subclass implements setViewModel and shows the model's text.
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
 * Binding base for item_chat_action.
 */
public abstract class ItemChatActionBinding extends ViewDataBinding {
  /**
   * Located by id and assigned once, so it is non-null after construction.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  /**
   * Returned by getViewModel. It stays null until the subclass setter runs.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.ChatLinkViewModel mViewModel;

  protected ItemChatActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ChatLinkViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.ChatLinkViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root, which must then be non-null.
   */
  @NonNull
  public static ItemChatActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatActionBinding>inflateInternal(inflater, R.layout.item_chat_action, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent.
   */
  @NonNull
  public static ItemChatActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemChatActionBinding>inflateInternal(inflater, R.layout.item_chat_action, null, false, component);
  }

  /**
   * The view must come from item_chat_action for the cast to succeed.
   */
  public static ItemChatActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChatActionBinding)bind(component, view, R.layout.item_chat_action);
  }
}
