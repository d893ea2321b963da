/*
 * Base binding for item_chat_date that holds the ChatDateViewModel variable and the static
 * factories that inflate or bind this layout. It exposes no view fields, so the subclass keeps its
 * own view references. All inflate overloads reduce to inflateInternal with
 * R.layout.item_chat_date, and both bind overloads reduce to the inherited bind with the same id.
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
 * Binding base for item_chat_date.
 */
public abstract class ItemChatDateBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setViewModel. getViewModel returns it as is, possibly null.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.ChatDateViewModel mViewModel;

  /**
   * Passes the local field count straight up, because no views are stored at this level.
   */
  protected ItemChatDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ChatDateViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.ChatDateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. The inflated view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatDateBinding>inflateInternal(inflater, R.layout.item_chat_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemChatDateBinding>inflateInternal(inflater, R.layout.item_chat_date, null, false, component);
  }

  public static ItemChatDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from item_chat_date rather than creating a new one.
    return (ItemChatDateBinding)bind(component, view, R.layout.item_chat_date);
  }
}
