/*
 * Holds the priority button, two dividers and a hint text from the item_push_priority layout, and
 * creates or binds that layout. This binding has no model. Callers work with the public view
 * fields directly, and the inflate and bind overloads that take no component use the default from
 * DataBindingUtil.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public abstract class ItemPushPriorityBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView btnPriority;
  public final View dividerBottom;
  public final View dividerTop;
  public final androidx.appcompat.widget.AppCompatTextView tvHint;
  /**
   * The subclass passes in the four views already found in the inflated layout, and they are kept
   * as public final fields.
   */
  protected ItemPushPriorityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatTextView btnPriority, View dividerBottom, View dividerTop, androidx.appcompat.widget.AppCompatTextView tvHint) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnPriority = btnPriority;
      this.dividerBottom = dividerBottom;
      this.dividerTop = dividerTop;
      this.tvHint = tvHint;
  }

  @NonNull
  public static ItemPushPriorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemPushPriorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPushPriorityBinding)inflateInternal(inflater, R.layout.item_push_priority, root, attachToRoot, component);
  }
  @NonNull
  public static ItemPushPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemPushPriorityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the root view to a
    // container.
    return (ItemPushPriorityBinding)inflateInternal(inflater, R.layout.item_push_priority, null, false, component);
  }

  public static ItemPushPriorityBinding bind(@NonNull View view) {
          return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPushPriorityBinding bind(@NonNull View view, @Nullable Object component) {
          // Expects a view inflated from item_push_priority and casts the result to this type.
          return (ItemPushPriorityBinding)bind(component, view, R.layout.item_push_priority);
  }
}
