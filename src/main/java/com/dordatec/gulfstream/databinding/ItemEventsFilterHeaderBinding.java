/*
 * Holds the views of the item_events_filter_header layout and the static ways to get a binding for
 * it. The views are two LinearLayout buttons and the text views they contain. The inflate
 * overloads inflate R.layout.item_events_filter_header through ViewDataBinding.inflateInternal,
 * and bind wraps a view that already came from that layout. The shorter forms pass
 * DataBindingUtil's default component to the deprecated forms that take the component explicitly.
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
 * Binding base for item_events_filter_header.
 */
public abstract class ItemEventsFilterHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout btnFrom;

  @NonNull
  public final android.widget.LinearLayout btnTo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFrom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTo;

  /**
   * The subclass passes views it has already cast; each field is set once here and never
   * reassigned.
   */
  protected ItemEventsFilterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout btnFrom,
      android.widget.LinearLayout btnTo,
      androidx.appcompat.widget.AppCompatTextView tvFrom,
      androidx.appcompat.widget.AppCompatTextView tvTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFrom = btnFrom;
    this.btnTo = btnTo;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @NonNull
  public static ItemEventsFilterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout params; with true, the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventsFilterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEventsFilterHeaderBinding>inflateInternal(inflater, R.layout.item_events_filter_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventsFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventsFilterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root view itself.
    return ViewDataBinding.<ItemEventsFilterHeaderBinding>inflateInternal(inflater, R.layout.item_events_filter_header, null, false, component);
  }

  public static ItemEventsFilterHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventsFilterHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an item_events_filter_header inflation.
    return (ItemEventsFilterHeaderBinding)bind(component, view, R.layout.item_events_filter_header);
  }
}
