/*
 * Gives typed access to the two price radio buttons, their radio group and a divider view in the
 * insurance radio buttons layout, and to the InsuranceRadioButtons model behind them. Instances
 * come from the static inflate and bind methods for R.layout.item_insurance_radio_buttons. The
 * subclass supplies setViewModel, which stores the model in mViewModel and triggers the refresh,
 * while getViewModel returns whatever was stored.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.InsuranceRadioButtons;

public abstract class ItemInsuranceRadioButtonsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbPrice1;

  @NonNull
  public final RadioButton rbPrice2;

  @NonNull
  public final RadioGroup rgAmount;

  @NonNull
  public final View vDivider;

  /**
   * Bindable field read by getViewModel. It stays null until setViewModel is called, and setting
   * null unbinds the model.
   */
  @Bindable
  protected InsuranceRadioButtons mViewModel;

  /**
   * Stores the four views exactly as given; the caller decides which mapped slot each one comes
   * from.
   */
  protected ItemInsuranceRadioButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbPrice1, RadioButton rbPrice2, RadioGroup rgAmount,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbPrice1 = rbPrice1;
    this.rbPrice2 = rbPrice2;
    this.rgAmount = rgAmount;
    this.vDivider = vDivider;
  }

  public abstract void setViewModel(@Nullable InsuranceRadioButtons viewModel);

  @Nullable
  public InsuranceRadioButtons getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemInsuranceRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the new view is added to root; otherwise a non-null root only
    // provides layout parameters.
    return ViewDataBinding.<ItemInsuranceRadioButtonsBinding>inflateInternal(inflater, R.layout.item_insurance_radio_buttons, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemInsuranceRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller adds the returned view itself.
    return ViewDataBinding.<ItemInsuranceRadioButtonsBinding>inflateInternal(inflater, R.layout.item_insurance_radio_buttons, null, false, bindingComponent);
  }

  public static ItemInsuranceRadioButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceRadioButtonsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view. The result is cast to this type, so the view must be the root of
    // item_insurance_radio_buttons.
    return (ItemInsuranceRadioButtonsBinding)bind(bindingComponent, view, R.layout.item_insurance_radio_buttons);
  }
}
