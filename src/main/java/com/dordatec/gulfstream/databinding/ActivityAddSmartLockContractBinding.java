/*
 * Holds typed references to the views of the smart-lock contract form and the AddSmartLockContract
 * model bound to them. The static factories inflate R.layout.activity_add_smart_lock_contract or
 * wrap an existing view from it, and the library picks the concrete subclass. Both paths funnel
 * through one deprecated overload that takes the component as Object. The subclass implements
 * setModel and moves the model's data into the name and number fields.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.AddSmartLockContract;

/**
 * Exposes only views and the model; each update to the views comes from the subclass's
 * executeBindings.
 */
public abstract class ActivityAddSmartLockContractBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etNumber;

  @NonNull
  public final TextInputLayout ilName;

  @NonNull
  public final TextInputLayout ilNumber;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvNameHint;

  @NonNull
  public final AppCompatTextView tvPhoneHint;

  @Bindable
  protected AddSmartLockContract mModel;

  /**
   * Every view must already be located and cast, and _localFieldCount passes unchanged to
   * ViewDataBinding.
   */
  protected ActivityAddSmartLockContractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnNext, CoordinatorLayout coordinator,
      TextInputEditText etName, TextInputEditText etNumber, TextInputLayout ilName,
      TextInputLayout ilNumber, Toolbar toolbar, AppCompatTextView tvNameHint,
      AppCompatTextView tvPhoneHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.coordinator = coordinator;
    this.etName = etName;
    this.etNumber = etNumber;
    this.ilName = ilName;
    this.ilNumber = ilNumber;
    this.toolbar = toolbar;
    this.tvNameHint = tvNameHint;
    this.tvPhoneHint = tvPhoneHint;
  }

  /**
   * Implementations mark the model dirty and request a rebind rather than updating the views at
   * once.
   */
  public abstract void setModel(@Nullable AddSmartLockContract model);

  @Nullable
  public AddSmartLockContract getModel() {
    // May be null, and may be newer than what the views show until pending bindings run.
    return mModel;
  }

  @NonNull
  public static ActivityAddSmartLockContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddSmartLockContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<ActivityAddSmartLockContractBinding>inflateInternal(inflater, R.layout.activity_add_smart_lock_contract, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddSmartLockContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddSmartLockContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller receives a detached root view.
    return ViewDataBinding.<ActivityAddSmartLockContractBinding>inflateInternal(inflater, R.layout.activity_add_smart_lock_contract, null, false, component);
  }

  @NonNull
  public static ActivityAddSmartLockContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddSmartLockContractBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ActivityAddSmartLockContractBinding)bind(component, view, R.layout.activity_add_smart_lock_contract);
  }
}
