/*
 * Holds typed references to the views of the fragment_buy_insurance_details layout, plus the
 * BuyPoliseDetailsViewModel that the layout's expressions read. Callers get an instance from the
 * static inflate or bind methods. The overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the overloads that take one. Those pass the
 * layout id to ViewDataBinding, which builds the binding and fills the view fields through the
 * protected constructor. A subclass implements setViewModel, which stores mViewModel and schedules
 * a rebind; getViewModel only reads that field back.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel;

/**
 * The class is abstract, so code never constructs it directly. The static factories return a
 * subclass that supplies setViewModel and the code that copies view model values into these views.
 */
public abstract class FragmentBuyInsuranceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Unlike the other input fields, this one is an AutoCompleteTextView rather than a
   * TextInputEditText, so code that fills or reads it must use that type.
   */
  @NonNull
  public final AutoCompleteTextView etExposedInsuranceAmount;

  @NonNull
  public final TextInputEditText etFioInsured;

  @NonNull
  public final TextInputEditText etInsuranceAmount2;

  @NonNull
  public final TextInputEditText etPoliseCost;

  @NonNull
  public final TextInputEditText etPoliseStartDate;

  @NonNull
  public final TextInputEditText etValidityPolise;

  /**
   * Each TextInputLayout wraps the edit text of the same suffix. Hints, visibility and presence
   * are set on the layout, while text and the enabled state are set on the inner field.
   */
  @NonNull
  public final TextInputLayout ilExposedInsuranceAmount;

  @NonNull
  public final TextInputLayout ilFioInsured;

  @NonNull
  public final TextInputLayout ilInsuranceAmount2;

  @NonNull
  public final TextInputLayout ilPoliseCost;

  @NonNull
  public final TextInputLayout ilPoliseStartDate;

  @NonNull
  public final TextInputLayout ilValidityPolise;

  @NonNull
  public final AppCompatImageView ivInsurance;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvValidityInfo;

  @Bindable
  protected BuyPoliseDetailsViewModel mViewModel;

  /**
   * The arguments are positional, so the subclass must pass the views in exactly this order.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected FragmentBuyInsuranceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnPay, ConstraintLayout clContent,
      CoordinatorLayout coordinator, AutoCompleteTextView etExposedInsuranceAmount,
      TextInputEditText etFioInsured, TextInputEditText etInsuranceAmount2,
      TextInputEditText etPoliseCost, TextInputEditText etPoliseStartDate,
      TextInputEditText etValidityPolise, TextInputLayout ilExposedInsuranceAmount,
      TextInputLayout ilFioInsured, TextInputLayout ilInsuranceAmount2,
      TextInputLayout ilPoliseCost, TextInputLayout ilPoliseStartDate,
      TextInputLayout ilValidityPolise, AppCompatImageView ivInsurance, Toolbar toolbar,
      AppCompatTextView tvValidityInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnPay = btnPay;
    this.clContent = clContent;
    this.coordinator = coordinator;
    this.etExposedInsuranceAmount = etExposedInsuranceAmount;
    this.etFioInsured = etFioInsured;
    this.etInsuranceAmount2 = etInsuranceAmount2;
    this.etPoliseCost = etPoliseCost;
    this.etPoliseStartDate = etPoliseStartDate;
    this.etValidityPolise = etValidityPolise;
    this.ilExposedInsuranceAmount = ilExposedInsuranceAmount;
    this.ilFioInsured = ilFioInsured;
    this.ilInsuranceAmount2 = ilInsuranceAmount2;
    this.ilPoliseCost = ilPoliseCost;
    this.ilPoliseStartDate = ilPoliseStartDate;
    this.ilValidityPolise = ilValidityPolise;
    this.ivInsurance = ivInsurance;
    this.toolbar = toolbar;
    this.tvValidityInfo = tvValidityInfo;
  }

  /**
   * Implementations store the model, mark the binding dirty and request a rebind. Null is accepted
   * and clears the bound values on the next pass.
   */
  public abstract void setViewModel(@Nullable BuyPoliseDetailsViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, or null if none has been set.
   */
  @Nullable
  public BuyPoliseDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies the layout parameters for the inflated tree. With attachToRoot true, the tree is
   * also added to root.
   */
  @NonNull
  public static FragmentBuyInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_buy_insurance_details and returns the typed binding. component is
   * passed to ViewDataBinding for any binding adapters it supplies.
   */
  @NonNull
  @Deprecated
  public static FragmentBuyInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBuyInsuranceDetailsBinding>inflateInternal(inflater, R.layout.fragment_buy_insurance_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no parent layout parameters until the caller
   * attaches it.
   */
  @NonNull
  public static FragmentBuyInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBuyInsuranceDetailsBinding>inflateInternal(inflater, R.layout.fragment_buy_insurance_details, null, false, component);
  }

  /**
   * Binds an already inflated view. The view must be the root of fragment_buy_insurance_details,
   * or the cast in the overload below cannot succeed.
   */
  public static FragmentBuyInsuranceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuyInsuranceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBuyInsuranceDetailsBinding)bind(component, view, R.layout.fragment_buy_insurance_details);
  }
}
