/*
 * Base binding for the item_chat_message_from_user layout. It keeps final references to seven of
 * the layout's views and the bound ChatMessageFromUserViewModel, and offers static factories to
 * create one. The inflate overloads without a component pass DataBindingUtil.getDefaultComponent()
 * on to the deprecated overloads, which call ViewDataBinding.inflateInternal with this layout's
 * id; bind goes the same way through ViewDataBinding.bind. A subclass fills the view fields
 * through the protected constructor and supplies setViewModel.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel;

public abstract class ItemChatMessageFromUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final Guideline guidlineLeft;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Written only by a subclass's setViewModel, so getViewModel returns null until a view model has
   * been set.
   */
  @Bindable
  protected ChatMessageFromUserViewModel mViewModel;

  /**
   * The view arguments are stored in this exact order, so a subclass must pass them in the same
   * positions; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemChatMessageFromUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clMessage, Guideline guidlineLeft,
      AppCompatImageView ivStatus, RecyclerView rvAttachments, AppCompatTextView tvDate,
      AppCompatTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clMessage = clMessage;
    this.guidlineLeft = guidlineLeft;
    this.ivStatus = ivStatus;
    this.rvAttachments = rvAttachments;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
  }

  public abstract void setViewModel(@Nullable ChatMessageFromUserViewModel viewModel);

  @Nullable
  public ChatMessageFromUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatMessageFromUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageFromUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_message_from_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageFromUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageFromUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned binding's root view has no parent, and its
    // layout parameters come from no container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_message_from_user, null, false, component);
  }

  public static ItemChatMessageFromUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageFromUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_chat_message_from_user; bind looks up the
    // binding by that layout id.
    return (ItemChatMessageFromUserBinding)bind(component, view, R.layout.item_chat_message_from_user);
  }
}
