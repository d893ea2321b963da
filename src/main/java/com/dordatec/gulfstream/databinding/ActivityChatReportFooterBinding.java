/*
 * Holds typed references to the four views of the activity_chat_report_footer layout and gives
 * static ways to get them, either by inflating a new view tree or by binding to one already
 * inflated. Every entry point ends in the ViewDataBinding base, which builds the concrete binding
 * for this layout id and passes the located views to the protected constructor, so callers never
 * construct an instance themselves. Overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;

public abstract class ActivityChatReportFooterBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives views the concrete subclass has already found in the tree; the fields are final, so
   * each reference stays fixed for the life of the binding.
   */
  protected ActivityChatReportFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, RecyclerView rvItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChatReportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new tree is added to root only when attachToRoot is true; root may be null, and then no
    // parent supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatReportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatReportFooterBinding>inflateInternal(inflater, R.layout.activity_chat_report_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatReportFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatReportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<ActivityChatReportFooterBinding>inflateInternal(inflater, R.layout.activity_chat_report_footer, null, false, component);
  }

  public static ActivityChatReportFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatReportFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that already holds this layout; the cast assumes the base
    // returns this layout's binding class.
    return (ActivityChatReportFooterBinding)bind(component, view, R.layout.activity_chat_report_footer);
  }
}
