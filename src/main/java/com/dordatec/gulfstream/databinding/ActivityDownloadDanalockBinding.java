/*
 * Declares the view fields of activity_download_danalock and the static entry points that create a
 * binding for it. The inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a view that is already inflated. Overloads without a component
 * argument pass DataBindingUtil's default component. With no variables, the binding only exposes
 * views.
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
 * Binding base for activity_download_danalock.
 */
public abstract class ActivityDownloadDanalockBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnDownload;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Subclasses pass in views already found in the inflated tree, and _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  protected ActivityDownloadDanalockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      com.google.android.material.button.MaterialButton btnDownload,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnDownload = btnDownload;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDownloadDanalockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadDanalockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityDownloadDanalockBinding>inflateInternal(inflater, R.layout.activity_download_danalock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadDanalockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadDanalockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<ActivityDownloadDanalockBinding>inflateInternal(inflater, R.layout.activity_download_danalock, null, false, component);
  }

  public static ActivityDownloadDanalockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadDanalockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_download_danalock, whose layout id is
    // passed for the lookup.
    return (ActivityDownloadDanalockBinding)bind(component, view, R.layout.activity_download_danalock);
  }
}
