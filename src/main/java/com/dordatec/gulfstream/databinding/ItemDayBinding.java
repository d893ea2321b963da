/*
 * Gives typed access to the day text view and the background view of the item_day layout. It
 * declares no variables, so callers write text and appearance directly through these two public
 * fields. The inflate and bind factories resolve through ViewDataBinding for this layout, and the
 * overloads without a component argument fill in DataBindingUtil's default component.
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

/**
 * Binding base for item_day.
 */
public abstract class ItemDayBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from slot 2 of the subclass's view array.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDay;

  /**
   * Typed as a plain View; it is assigned from slot 1 of the subclass's view array.
   */
  @NonNull
  public final android.view.View vBackground;

  /**
   * The subclass must pass the text view before the background view, which is the reverse of their
   * slot order.
   */
  protected ItemDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView tvDay,
      android.view.View vBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
    this.vBackground = vBackground;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemDayBinding>inflateInternal(inflater, R.layout.item_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<ItemDayBinding>inflateInternal(inflater, R.layout.item_day, null, false, component);
  }

  public static ItemDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for the item_day layout id is of this type.
    return (ItemDayBinding)bind(component, view, R.layout.item_day);
  }
}
