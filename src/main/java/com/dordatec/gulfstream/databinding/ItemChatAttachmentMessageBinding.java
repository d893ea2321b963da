/*
 * Base binding for the item_chat_attachment_message layout. It holds the ChatAttachmentViewModel
 * variable and a reference to the clContent ConstraintLayout, and it offers static factories that
 * inflate or bind this layout. Every factory ends in the ViewDataBinding inflateInternal or bind
 * call with R.layout.item_chat_attachment_message, so the data binding library picks the concrete
 * subclass that fills the views. Subclasses must implement setViewModel, and getViewModel returns
 * the stored field.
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
 * Binding base for item_chat_attachment_message.
 */
public abstract class ItemChatAttachmentMessageBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It stays null until a
   * view model is set.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.ChatAttachmentViewModel mViewModel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  /**
   * The subclass passes clContent in from its bindings array. The field is final, so the reference
   * is fixed for the life of the binding.
   */
  protected ItemChatAttachmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ChatAttachmentViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.ChatAttachmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatAttachmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatAttachmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatAttachmentMessageBinding>inflateInternal(inflater, R.layout.item_chat_attachment_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatAttachmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatAttachmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemChatAttachmentMessageBinding>inflateInternal(inflater, R.layout.item_chat_attachment_message, null, false, component);
  }

  public static ItemChatAttachmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAttachmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one, then
    // casts the result to this type.
    return (ItemChatAttachmentMessageBinding)bind(component, view, R.layout.item_chat_attachment_message);
  }
}
