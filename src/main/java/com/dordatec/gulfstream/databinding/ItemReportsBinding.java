/*
 * Holds the single report card view of the item_reports layout and the ReportViewModel bound to
 * it, and offers static factories that inflate the layout or wrap an existing view of it.
 * Factories without a component use DataBindingUtil.getDefaultComponent() and delegate to the
 * overload that calls inflateInternal or bind with R.layout.item_reports. A subclass implements
 * setViewModel and fills the texts.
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
 * Binding base for item_reports.
 */
public abstract class ItemReportsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView btnReport;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.ReportViewModel mViewModel;

  /**
   * Only btnReport is exposed as a field. The other views the subclass updates have no ids and
   * stay private to it.
   */
  protected ItemReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView btnReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReport = btnReport;
  }

  /**
   * Abstract so the implementing class can flag the change and request a rebind as it stores the
   * value.
   */
  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ReportViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.ReportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passing a root with attachToRoot false lets the parent supply layout parameters without adding
   * the view to it.
   */
  @NonNull
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportsBinding>inflateInternal(inflater, R.layout.item_reports, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReportsBinding>inflateInternal(inflater, R.layout.item_reports, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_reports.
   */
  public static ItemReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReportsBinding)bind(component, view, R.layout.item_reports);
  }
}
