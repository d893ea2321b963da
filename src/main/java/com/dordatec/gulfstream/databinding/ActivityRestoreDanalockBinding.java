/*
 * Declares the binding for the restore-lock screen: final references to its eleven views, the
 * bindable AddSmartLock model, and static factories. setModel is abstract, so storing the model
 * and scheduling the rebind are left to the subclass, while getModel only returns the stored
 * field. The inflate and bind overloads all resolve to R.layout.activity_restore_danalock, passing
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.AddSmartLock;

public abstract class ActivityRestoreDanalockBinding extends ViewDataBinding {



  @NonNull
  public final AppCompatImageView btnClose;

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
  public final TextInputLayout ilLogin;

  @NonNull
  public final TextInputLayout ilPassword;

  @NonNull
  public final AppCompatImageView ivSmartLock;

  @NonNull
  public final AppCompatTextView tvInfo;

  @Bindable
  protected AddSmartLock mModel;

  /**
   * Views arrive already located and cast; the constructor only stores them and leaves mModel
   * null.
   */
  protected ActivityRestoreDanalockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, MaterialButton btnForgotPassword, MaterialButton btnNext,
      ConstraintLayout clContent, CoordinatorLayout coordinator, TextInputEditText etLogin,
      TextInputEditText etPassword, TextInputLayout ilLogin, TextInputLayout ilPassword,
      AppCompatImageView ivSmartLock, AppCompatTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnForgotPassword = btnForgotPassword;
    this.btnNext = btnNext;
    this.clContent = clContent;
    this.coordinator = coordinator;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.ilLogin = ilLogin;
    this.ilPassword = ilPassword;
    this.ivSmartLock = ivSmartLock;
    this.tvInfo = tvInfo;
  }

  /**
   * The implementation stores the model in mModel, marks it dirty and requests a rebind.
   */
  public abstract void setModel(@Nullable AddSmartLock model);

  @Nullable
  public AddSmartLock getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityRestoreDanalockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRestoreDanalockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast relies on this layout id producing an ActivityRestoreDanalockBinding.
    return (ActivityRestoreDanalockBinding)inflateInternal(inflater, R.layout.activity_restore_danalock, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRestoreDanalockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRestoreDanalockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRestoreDanalockBinding)inflateInternal(inflater, R.layout.activity_restore_danalock, null, false, component);
  }

  /**
   * Binds an existing view inflated from activity_restore_danalock rather than inflating a new
   * one.
   */
  public static ActivityRestoreDanalockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRestoreDanalockBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRestoreDanalockBinding)bind(component, view, R.layout.activity_restore_danalock);
  }
}
