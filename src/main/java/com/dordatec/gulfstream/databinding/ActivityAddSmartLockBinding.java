/*
 * Holds typed references to the views of the add-smart-lock screen and the AddSmartLock model
 * bound to them. It also offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Every inflate overload ends in inflateInternal, and every bind
 * overload ends in the base bind, both with R.layout.activity_add_smart_lock. The library
 * therefore picks the concrete subclass that fills these fields and does the binding work. Callers
 * pass a model through setModel, and the views follow on the next binding pass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.AddSmartLock;

/**
 * Abstract so that the layout-specific subclass supplies setModel and the binding logic, while
 * this class fixes only the view fields and the factory methods.
 */
public abstract class ActivityAddSmartLockBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnDontHaveDanalockAccount;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final Group groupLogin;

  @NonNull
  public final TextInputLayout ilLogin;

  @NonNull
  public final TextInputLayout ilPassword;

  @NonNull
  public final AppCompatImageView ivSmartLock;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final View vEmpty;

  @Bindable
  protected AddSmartLock mModel;

  /**
   * Each view arrives already located and cast by the subclass; _localFieldCount, the number of
   * observable fields the binding tracks, goes straight to ViewDataBinding.
   */
  protected ActivityAddSmartLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnDontHaveDanalockAccount,
      MaterialButton btnForgotPassword, MaterialButton btnNext, ConstraintLayout clContent,
      CoordinatorLayout coordinator, TextInputEditText etLogin, TextInputEditText etPassword,
      Group groupLogin, TextInputLayout ilLogin, TextInputLayout ilPassword,
      AppCompatImageView ivSmartLock, Toolbar toolbar, AppCompatTextView tvInfo, View vEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnDontHaveDanalockAccount = btnDontHaveDanalockAccount;
    this.btnForgotPassword = btnForgotPassword;
    this.btnNext = btnNext;
    this.clContent = clContent;
    this.coordinator = coordinator;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.groupLogin = groupLogin;
    this.ilLogin = ilLogin;
    this.ilPassword = ilPassword;
    this.ivSmartLock = ivSmartLock;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.vEmpty = vEmpty;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views change on
   * the next binding pass and not inside this call.
   */
  public abstract void setModel(@Nullable AddSmartLock model);

  @Nullable
  public AddSmartLock getModel() {
    // Returns the last value given to setModel; until pending bindings execute, the views may
    // still show an older model.
    return mModel;
  }

  @NonNull
  public static ActivityAddSmartLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and shares the single inflateInternal path with the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddSmartLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for that layout.
    return ViewDataBinding.<ActivityAddSmartLockBinding>inflateInternal(inflater, R.layout.activity_add_smart_lock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddSmartLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddSmartLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout params are not
    // generated against any container.
    return ViewDataBinding.<ActivityAddSmartLockBinding>inflateInternal(inflater, R.layout.activity_add_smart_lock, null, false, component);
  }

  @NonNull
  public static ActivityAddSmartLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddSmartLockBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast succeeds only when the view really
    // comes from R.layout.activity_add_smart_lock.
    return (ActivityAddSmartLockBinding)bind(component, view, R.layout.activity_add_smart_lock);
  }
}
