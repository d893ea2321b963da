/*
 * Holds typed references to the views of the activity_soft_add_help layout, plus a bindable
 * SoftAddHelpViewModel. The views are an app bar, next button, check box, coordinator root, photo,
 * toolbar and message text. The constructor fills the view fields once. The model is reached only
 * through the abstract setModel and the getModel accessor. Instances come from a static inflate
 * overload or from bind on an inflated view. Each public overload adds DataBindingUtil's default
 * component and forwards to a deprecated overload that takes the component directly.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel;

public abstract class ActivitySoftAddHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * The check box is exposed as a plain field. Any link between it and the model depends on the
   * implementing subclass.
   */
  @NonNull
  public final MaterialCheckBox cbIndicator;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * Backing field for the model. It is protected so the implementing subclass can assign it, and
   * it stays null until that happens.
   */
  @Bindable
  protected SoftAddHelpViewModel mModel;

  /**
   * The constructor does not touch mModel, so a new binding starts with a null model.
   */
  protected ActivitySoftAddHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnNext, MaterialCheckBox cbIndicator,
      CoordinatorLayout coordinator, AppCompatImageView ivPhoto, Toolbar toolbar,
      MaterialTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.cbIndicator = cbIndicator;
    this.coordinator = coordinator;
    this.ivPhoto = ivPhoto;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  /**
   * The implementing subclass decides how storing the model updates the views.
   */
  public abstract void setModel(@Nullable SoftAddHelpViewModel model);

  @Nullable
  public SoftAddHelpViewModel getModel() {
    // Returns the stored model, which is null before any model is set.
    return mModel;
  }

  /**
   * Uses the default component, which may be null. The inflated tree is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivitySoftAddHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoftAddHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_soft_add_help and returns the binding for its root.
    return ViewDataBinding.<ActivitySoftAddHelpBinding>inflateInternal(inflater, R.layout.activity_soft_add_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySoftAddHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoftAddHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned root detached for the caller to attach.
    return ViewDataBinding.<ActivitySoftAddHelpBinding>inflateInternal(inflater, R.layout.activity_soft_add_help, null, false, component);
  }

  public static ActivitySoftAddHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySoftAddHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the binding for a view already inflated from this
    // layout. The result is cast to this type.
    return (ActivitySoftAddHelpBinding)bind(component, view, R.layout.activity_soft_add_help);
  }
}
