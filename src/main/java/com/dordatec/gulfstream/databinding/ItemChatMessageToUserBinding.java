/*
 * Base binding for the item_chat_message_to_user layout. It holds final references to five of its
 * views and the bound ChatMessageToUserViewModel. The static inflate overloads without a component
 * add DataBindingUtil.getDefaultComponent() and pass through to ViewDataBinding.inflateInternal
 * with this layout's id; bind does the same through ViewDataBinding.bind. A subclass supplies
 * setViewModel and passes the views to the protected constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ChatMessageToUserViewModel;

public abstract class ItemChatMessageToUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Guideline guidlineRight;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel just returns this field.
   */
  @Bindable
  protected ChatMessageToUserViewModel mViewModel;

  /**
   * The subclass must pass views in this parameter order, since each one is assigned to the
   * matching public field.
   */
  protected ItemChatMessageToUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, Guideline guidlineRight, RecyclerView rvAttachments,
      AppCompatTextView tvDate, AppCompatTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.guidlineRight = guidlineRight;
    this.rvAttachments = rvAttachments;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
  }

  public abstract void setViewModel(@Nullable ChatMessageToUserViewModel viewModel);

  @Nullable
  public ChatMessageToUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatMessageToUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets root supply layout parameters without adding the inflated view to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageToUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_message_to_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageToUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageToUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view has no parent and its layout parameters come from no container, because root
    // is null and attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_message_to_user, null, false, component);
  }

  public static ItemChatMessageToUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageToUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_chat_message_to_user, the id passed
    // to bind.
    return (ItemChatMessageToUserBinding)bind(component, view, R.layout.item_chat_message_to_user);
  }
}
