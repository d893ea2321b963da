/*
 * Holds typed references to seventeen views of the activity_debt layout, plus a bindable DebtModel
 * slot. As with the other layouts, the static inflate and bind overloads pass this layout id to
 * ViewDataBinding, which builds the concrete subclass; that subclass finds the views and passes
 * them to the protected constructor in a fixed order. The model is read through getModel and
 * written through setModel, whose body the concrete binding supplies, so data flows from the model
 * into the views only through the subclass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.DebtModel;

public abstract class ActivityDebtBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCardPayment;

  /**
   * An image view, despite the button-style name, so it has no MaterialButton styling or API.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnGooglePay;

  @NonNull
  public final AppCompatTextView btnMore;

  @NonNull
  public final MaterialButton btnSamsungPay;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupGooglePay;

  @NonNull
  public final AppCompatImageView ivGooglePay;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvAgreementNumber;

  @NonNull
  public final AppCompatTextView tvAlert;

  @NonNull
  public final AppCompatTextView tvDebt;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvObjectName;

  /**
   * A FrameLayout rather than a button, so content can be placed inside it at run time.
   */
  @NonNull
  public final FrameLayout vSamsungPay;

  /**
   * The Bindable annotation lets changes to the model property be announced to observers of this
   * binding; the field starts null.
   */
  @Bindable
  protected DebtModel mModel;

  /**
   * Receives all seventeen views already located; the field assignments below follow the same
   * order as the parameters.
   */
  protected ActivityDebtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCardPayment, AppCompatImageView btnClose, MaterialButton btnGooglePay,
      AppCompatTextView btnMore, MaterialButton btnSamsungPay, CoordinatorLayout coordinator,
      Group groupGooglePay, AppCompatImageView ivGooglePay, AppCompatImageView ivIcon,
      AppCompatTextView tvAgreementNumber, AppCompatTextView tvAlert, AppCompatTextView tvDebt,
      AppCompatTextView tvDescr, AppCompatTextView tvLabel, AppCompatTextView tvMessage,
      AppCompatTextView tvObjectName, FrameLayout vSamsungPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCardPayment = btnCardPayment;
    this.btnClose = btnClose;
    this.btnGooglePay = btnGooglePay;
    this.btnMore = btnMore;
    this.btnSamsungPay = btnSamsungPay;
    this.coordinator = coordinator;
    this.groupGooglePay = groupGooglePay;
    this.ivGooglePay = ivGooglePay;
    this.ivIcon = ivIcon;
    this.tvAgreementNumber = tvAgreementNumber;
    this.tvAlert = tvAlert;
    this.tvDebt = tvDebt;
    this.tvDescr = tvDescr;
    this.tvLabel = tvLabel;
    this.tvMessage = tvMessage;
    this.tvObjectName = tvObjectName;
    this.vSamsungPay = vSamsungPay;
  }

  /**
   * Abstract, so the storing of the model and any view update it causes belong to the concrete
   * binding; null is accepted.
   */
  public abstract void setModel(@Nullable DebtModel model);

  @Nullable
  public DebtModel getModel() {
    // Returns null until a model has been set.
    return mModel;
  }

  @NonNull
  public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_debt and links the binding to its root; with attachToRoot false, root only
    // contributes layout parameters.
    return ViewDataBinding.<ActivityDebtBinding>inflateInternal(inflater, R.layout.activity_debt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityDebtBinding>inflateInternal(inflater, R.layout.activity_debt, null, false, component);
  }

  public static ActivityDebtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebtBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_debt, cast to this class.
    return (ActivityDebtBinding)bind(component, view, R.layout.activity_debt);
  }
}
