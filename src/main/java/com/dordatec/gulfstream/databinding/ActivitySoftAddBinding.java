/*
 * Holds typed references to the views of the activity_soft_add layout: app bar, two buttons,
 * coordinator root, photo and progress images, toolbar, and error and message texts. The
 * constructor fills them once. An instance comes either from inflating the layout with a static
 * inflate overload or from wrapping an inflated view with bind. The public overloads supply
 * DataBindingUtil's default component and delegate to the deprecated variants that take it as an
 * argument. No bindable variables are declared, so the class only exposes views.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;

public abstract class ActivitySoftAddBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAboutPass;

  @NonNull
  public final MaterialButton btnCustom;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * ivPhoto and ivProgress share a type, so only their position in the constructor tells them
   * apart.
   */
  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * tvError and tvMessage are separate MaterialTextView fields, each set independently.
   */
  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * Parameters follow alphabetical field order. The subclass must pass each view in the matching
   * position, because same-typed arguments such as btnAboutPass and btnCustom would compile even
   * if swapped.
   */
  protected ActivitySoftAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnAboutPass, MaterialButton btnCustom,
      CoordinatorLayout coordinator, AppCompatImageView ivPhoto, AppCompatImageView ivProgress,
      Toolbar toolbar, MaterialTextView tvError, MaterialTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAboutPass = btnAboutPass;
    this.btnCustom = btnCustom;
    this.coordinator = coordinator;
    this.ivPhoto = ivPhoto;
    this.ivProgress = ivProgress;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvMessage = tvMessage;
  }

  /**
   * Uses the default component, which may be null. The tree is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivitySoftAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoftAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_soft_add and returns the binding built for the inflated
    // root.
    return ViewDataBinding.<ActivitySoftAddBinding>inflateInternal(inflater, R.layout.activity_soft_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySoftAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoftAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned view detached for the caller to place.
    return ViewDataBinding.<ActivitySoftAddBinding>inflateInternal(inflater, R.layout.activity_soft_add, null, false, component);
  }

  public static ActivitySoftAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySoftAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the right binding for an already inflated view,
    // which is then cast to this type.
    return (ActivitySoftAddBinding)bind(component, view, R.layout.activity_soft_add);
  }
}
