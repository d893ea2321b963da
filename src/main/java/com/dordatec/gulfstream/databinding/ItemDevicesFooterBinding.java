/*
 * Gives typed access to the two named views of the item_devices_footer layout: a button and a
 * description text view. It declares no variables, so callers set text and click handling
 * directly. The inflate factories build the layout through ViewDataBinding, with or without a
 * parent, and bind wraps a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component on to the overloads that take one.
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
 * Binding base for item_devices_footer.
 */
public abstract class ItemDevicesFooterBinding extends ViewDataBinding {
  /**
   * Assigned from slot 2 of the subclass's view array.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnConfigMainScreen;

  /**
   * Assigned from slot 1 of the subclass's view array.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDescription;

  /**
   * The button parameter comes before the text view, which is the reverse of their slot order in
   * the layout.
   */
  protected ItemDevicesFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnConfigMainScreen,
      androidx.appcompat.widget.AppCompatTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfigMainScreen = btnConfigMainScreen;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static ItemDevicesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters, and attachToRoot decides whether the new view is added to
    // root.
    return ViewDataBinding.<ItemDevicesFooterBinding>inflateInternal(inflater, R.layout.item_devices_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDevicesFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so container layout parameters are not applied.
    return ViewDataBinding.<ItemDevicesFooterBinding>inflateInternal(inflater, R.layout.item_devices_footer, null, false, component);
  }

  public static ItemDevicesFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDevicesFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id item_devices_footer resolving to this binding type.
    return (ItemDevicesFooterBinding)bind(component, view, R.layout.item_devices_footer);
  }
}
