/*
 * Base binding for the item_chat_theme layout. It holds the right guideline and the theme text
 * view as final fields, along with the bound ChatThemeViewModel. The static inflate overloads add
 * DataBindingUtil.getDefaultComponent() when no component is given and call
 * ViewDataBinding.inflateInternal with this layout's id; bind goes through ViewDataBinding.bind in
 * the same way. A subclass supplies setViewModel and passes both views to the protected
 * constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.ChatThemeViewModel;

public abstract class ItemChatThemeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatTextView tvTheme;

  /**
   * Null until a subclass's setViewModel sets it; getViewModel only reads it.
   */
  @Bindable
  protected ChatThemeViewModel mViewModel;

  /**
   * guidelineRight comes before tvTheme, and a subclass must pass them in that order.
   */
  protected ItemChatThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineRight, AppCompatTextView tvTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineRight = guidelineRight;
    this.tvTheme = tvTheme;
  }

  public abstract void setViewModel(@Nullable ChatThemeViewModel viewModel);

  @Nullable
  public ChatThemeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChatThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root gives layout parameters but does not receive the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_theme, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with false returns a root view with no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_theme, null, false, component);
  }

  public static ItemChatThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_chat_theme, the layout id passed to bind.
    return (ItemChatThemeBinding)bind(component, view, R.layout.item_chat_theme);
  }
}
