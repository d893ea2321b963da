/*
 * Exposes the create-report button and the call-us text of the item_reports_footer layout. It
 * offers static factories that inflate that layout or wrap an existing view of it, each defaulting
 * the component through DataBindingUtil.getDefaultComponent() before calling inflateInternal or
 * bind with R.layout.item_reports_footer. The layout has no bound variables, so callers only read
 * the view fields, for example to attach listeners.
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
 * Binding base for item_reports_footer.
 */
public abstract class ItemReportsFooterBinding extends ViewDataBinding {
  /**
   * Reached directly, with no data bound into it.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnCreateReport;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCallUs;

  /**
   * Both views come in already cast by the subclass.
   */
  protected ItemReportsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnCreateReport,
      androidx.appcompat.widget.AppCompatTextView tvCallUs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateReport = btnCreateReport;
    this.tvCallUs = tvCallUs;
  }

  /**
   * attachToRoot is passed through, so root can supply layout parameters without the view being
   * added to it.
   */
  @NonNull
  public static ItemReportsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportsFooterBinding>inflateInternal(inflater, R.layout.item_reports_footer, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached.
   */
  @NonNull
  public static ItemReportsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReportsFooterBinding>inflateInternal(inflater, R.layout.item_reports_footer, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_reports_footer.
   */
  public static ItemReportsFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type; the view is expected to come from item_reports_footer.
   */
  @Deprecated
  public static ItemReportsFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReportsFooterBinding)bind(component, view, R.layout.item_reports_footer);
  }
}
