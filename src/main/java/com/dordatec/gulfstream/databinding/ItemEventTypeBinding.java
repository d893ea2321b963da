/*
 * Declares the view fields of the item_event_type layout and the static entry points that produce
 * a binding for it. The inflate overloads inflate R.layout.item_event_type through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view already inflated from that
 * layout. The non-deprecated forms forward to the deprecated ones, passing DataBindingUtil's
 * default component, and the concrete subclass supplies the view references through the protected
 * constructor.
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
 * Binding base for item_event_type.
 */
public abstract class ItemEventTypeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnSelect;

  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox cbSelect;

  @NonNull
  public final com.briletec.ui.controls.ImageViewEx ivIcon;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  /**
   * Views arrive already cast by the subclass and are copied into the public final fields once.
   * _localFieldCount sizes the base class's observable-field tracking; the subclass passes 0.
   */
  protected ItemEventTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView btnSelect,
      com.google.android.material.checkbox.MaterialCheckBox cbSelect,
      com.briletec.ui.controls.ImageViewEx ivIcon,
      android.widget.LinearLayout llContent,
      androidx.appcompat.widget.AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.cbSelect = cbSelect;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemEventTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated view; with true,
    // the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEventTypeBinding>inflateInternal(inflater, R.layout.item_event_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the root's layout_ attributes from XML are not resolved
    // against any container, and the caller adds the returned root itself.
    return ViewDataBinding.<ItemEventTypeBinding>inflateInternal(inflater, R.layout.item_event_type, null, false, component);
  }

  public static ItemEventTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_event_type inflation for the cast to this type to hold.
    return (ItemEventTypeBinding)bind(component, view, R.layout.item_event_type);
  }
}
