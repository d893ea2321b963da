/*
 * Abstract binding for the camera contract form layout: it keeps final references to the layout's
 * views and a bindable AddCameraContractModel. The static inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. Both return the concrete subclass, which supplies the view references through the
 * protected constructor and implements setModel so that model changes reach the views.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.AddCameraContractModel;

public abstract class ActivityAddCameraContractBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialCheckBox cbAgreement;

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

  /**
   * Current model, written only by the subclass's setModel; it may be null, in which case the form
   * is filled with false and null values.
   */
  @Bindable
  protected AddCameraContractModel mModel;

  /**
   * Called by the concrete subclass with views it has already located in the inflated tree;
   * ViewDataBinding sizes its observer slots from the local field count.
   */
  protected ActivityAddCameraContractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnNext, MaterialCheckBox cbAgreement,
      CoordinatorLayout coordinator, TextInputEditText etName, TextInputEditText etNumber,
      TextInputLayout ilName, TextInputLayout ilNumber, Toolbar toolbar,
      AppCompatTextView tvNameHint, AppCompatTextView tvPhoneHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cbAgreement = cbAgreement;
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
   * Implemented by the subclass, which stores the model, marks the value bindings dirty and
   * schedules a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable AddCameraContractModel model);

  @Nullable
  public AddCameraContractModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityAddCameraContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCameraContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCameraContractBinding>inflateInternal(inflater, R.layout.activity_add_camera_contract, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must put getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityAddCameraContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCameraContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCameraContractBinding>inflateInternal(inflater, R.layout.activity_add_camera_contract, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityAddCameraContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCameraContractBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAddCameraContractBinding)bind(component, view, R.layout.activity_add_camera_contract);
  }
}
