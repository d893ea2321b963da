/*
 * Declares the guideline, the action, description, name and period texts and the divider line of a
 * row that describes an air quality state, together with its factory methods. The inflate
 * overloads without a component use the default from DataBindingUtil and inflate
 * item_quality_state_descr; bind wraps a view that is already inflated. The concrete subclass
 * implements setModel, which stores an AirQualityState in mModel, and applies it to the views.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.devices.air.AirQualityState;

public abstract class ItemQualityStateDescrBinding extends ViewDataBinding {
  public final Guideline guideline;
  public final androidx.appcompat.widget.AppCompatTextView tvAction;
  public final androidx.appcompat.widget.AppCompatTextView tvDescr;
  public final androidx.appcompat.widget.AppCompatTextView tvName;
  public final androidx.appcompat.widget.AppCompatTextView tvPeriod;
  public final View vLine;
  /**
   * Receives the six views already located in the inflated layout, including the guideline and the
   * line view, and keeps them as public final fields.
   */
  protected ItemQualityStateDescrBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Guideline guideline, androidx.appcompat.widget.AppCompatTextView tvAction, androidx.appcompat.widget.AppCompatTextView tvDescr, androidx.appcompat.widget.AppCompatTextView tvName, androidx.appcompat.widget.AppCompatTextView tvPeriod, View vLine) {
      super(_bindingComponent, _root, _localFieldCount);
      this.guideline = guideline;
      this.tvAction = tvAction;
      this.tvDescr = tvDescr;
      this.tvName = tvName;
      this.tvPeriod = tvPeriod;
      this.vLine = vLine;
  }

  public abstract void setModel(@Nullable AirQualityState Model);

  @Nullable
    public AirQualityState getModel() {
    return mModel;
  }

  /**
   * Set by the subclass's setModel and returned unchanged by getModel, so it is null until a model
   * is assigned.
   */
  @Bindable
  protected AirQualityState mModel;

  @NonNull
  public static ItemQualityStateDescrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemQualityStateDescrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_quality_state_descr under root, attaching it only when attachToRoot is true.
    return (ItemQualityStateDescrBinding)inflateInternal(inflater, R.layout.item_quality_state_descr, root, attachToRoot, component);
  }
  @NonNull
  public static ItemQualityStateDescrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemQualityStateDescrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is responsible for placing the
    // root view.
    return (ItemQualityStateDescrBinding)inflateInternal(inflater, R.layout.item_quality_state_descr, null, false, component);
  }

  public static ItemQualityStateDescrBinding bind(@NonNull View view) {
          return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQualityStateDescrBinding bind(@NonNull View view, @Nullable Object component) {
          // Wraps a view inflated from item_quality_state_descr, casting the result to this
          // binding type.
          return (ItemQualityStateDescrBinding)bind(component, view, R.layout.item_quality_state_descr);
  }
}
