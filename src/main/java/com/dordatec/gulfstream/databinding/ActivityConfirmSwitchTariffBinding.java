/*
 * Holds typed references to the four views of the activity_confirm_switch_tariff layout: a button,
 * an image and two text views. Static inflate overloads create a new tree, and bind overloads
 * attach to an existing one; all of them route through ViewDataBinding with this layout id, and
 * the base builds the concrete subclass, which calls the protected constructor. Versions without a
 * component argument supply DataBindingUtil's default component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;

public abstract class ActivityConfirmSwitchTariffBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Views arrive already located and cast by the subclass; the order of the parameters is fixed
   * and need not match their order in the layout.
   */
  protected ActivityConfirmSwitchTariffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnOk, AppCompatImageView ivIcon,
      AppCompatTextView tvDesc, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityConfirmSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view; a null root gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmSwitchTariffBinding>inflateInternal(inflater, R.layout.activity_confirm_switch_tariff, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmSwitchTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, so the returned root carries no parent layout
    // parameters.
    return ViewDataBinding.<ActivityConfirmSwitchTariffBinding>inflateInternal(inflater, R.layout.activity_confirm_switch_tariff, null, false, component);
  }

  public static ActivityConfirmSwitchTariffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmSwitchTariffBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout and casts it to
    // this class.
    return (ActivityConfirmSwitchTariffBinding)bind(component, view, R.layout.activity_confirm_switch_tariff);
  }
}
