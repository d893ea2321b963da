/*
 * Abstract binding for the fragment_air_info layout: it exposes the layout's views as final fields
 * and holds an AirQualitySensorViewModel. The views form four parallel groups, for humidity,
 * pressure, quality and temperature. Each group has a button view, an icon, an arrow, a dots
 * progress, value and title texts, and a divider. Alongside them are a swipe-refresh container,
 * name and last-update texts, and a nested binding for an included layout. setViewModel is
 * abstract so a concrete binding can store the value and schedule a rebind. The static inflate and
 * bind overloads all resolve to the data binding runtime with this layout id.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.DotsProgress;
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel;

/**
 * Declared abstract: instances come from the inflate and bind factories below.
 */
public abstract class FragmentAirInfoBinding extends ViewDataBinding {
  /**
   * The four btn fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View btnHumidity;

  @NonNull
  public final View btnPressure;

  @NonNull
  public final View btnQuality;

  @NonNull
  public final View btnTemperature;

  @NonNull
  public final View humidityDivider;

  @NonNull
  public final AppCompatImageView ivHumidity;

  @NonNull
  public final AppCompatImageView ivHumidityArrow;

  @NonNull
  public final ImageViewEx ivIcon;

  @NonNull
  public final AppCompatImageView ivPressure;

  @NonNull
  public final AppCompatImageView ivPressureArrow;

  @NonNull
  public final AppCompatImageView ivQuality;

  @NonNull
  public final AppCompatImageView ivQualityArrow;

  @NonNull
  public final AppCompatImageView ivTemperature;

  @NonNull
  public final AppCompatImageView ivTemperatureArrow;

  /**
   * The views of the included layout are not fields here; they are reached through this nested
   * binding.
   */
  @NonNull
  public final ItemQualityStateDescrBinding layoutQualityStateDescr;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final View pressureDivider;

  @NonNull
  public final DotsProgress progressHumidity;

  @NonNull
  public final DotsProgress progressPressure;

  @NonNull
  public final DotsProgress progressQuality;

  @NonNull
  public final DotsProgress progressTemperature;

  @NonNull
  public final View qualityDivider;

  /**
   * No refresh listener is attached by this class.
   */
  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final View temperatureDivider;

  @NonNull
  public final AppCompatTextView tvHumidity;

  @NonNull
  public final AppCompatTextView tvHumidityTitle;

  @NonNull
  public final AppCompatTextView tvLastUpdate;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPressure;

  @NonNull
  public final AppCompatTextView tvPressureTitle;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvQualityTitle;

  @NonNull
  public final AppCompatTextView tvTemperature;

  @NonNull
  public final AppCompatTextView tvTemperatureTitle;

  /**
   * Null until setViewModel runs; getViewModel returns the last value stored.
   */
  @Bindable
  protected AirQualitySensorViewModel mViewModel;

  /**
   * Arguments are assigned to fields in the same order. Because many of them share the type View
   * or AppCompatImageView, swapping two would still compile but would wire the wrong view to a
   * field.
   */
  protected FragmentAirInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnHumidity, View btnPressure, View btnQuality, View btnTemperature,
      View humidityDivider, AppCompatImageView ivHumidity, AppCompatImageView ivHumidityArrow,
      ImageViewEx ivIcon, AppCompatImageView ivPressure, AppCompatImageView ivPressureArrow,
      AppCompatImageView ivQuality, AppCompatImageView ivQualityArrow,
      AppCompatImageView ivTemperature, AppCompatImageView ivTemperatureArrow,
      ItemQualityStateDescrBinding layoutQualityStateDescr, View nameDivider, View pressureDivider,
      DotsProgress progressHumidity, DotsProgress progressPressure, DotsProgress progressQuality,
      DotsProgress progressTemperature, View qualityDivider, SwipeRefreshLayout srlItems,
      View temperatureDivider, AppCompatTextView tvHumidity, AppCompatTextView tvHumidityTitle,
      AppCompatTextView tvLastUpdate, AppCompatTextView tvName, AppCompatTextView tvPressure,
      AppCompatTextView tvPressureTitle, AppCompatTextView tvQuality,
      AppCompatTextView tvQualityTitle, AppCompatTextView tvTemperature,
      AppCompatTextView tvTemperatureTitle) {
    // The local field count is forwarded to the base class, which sizes its table of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHumidity = btnHumidity;
    this.btnPressure = btnPressure;
    this.btnQuality = btnQuality;
    this.btnTemperature = btnTemperature;
    this.humidityDivider = humidityDivider;
    this.ivHumidity = ivHumidity;
    this.ivHumidityArrow = ivHumidityArrow;
    this.ivIcon = ivIcon;
    this.ivPressure = ivPressure;
    this.ivPressureArrow = ivPressureArrow;
    this.ivQuality = ivQuality;
    this.ivQualityArrow = ivQualityArrow;
    this.ivTemperature = ivTemperature;
    this.ivTemperatureArrow = ivTemperatureArrow;
    this.layoutQualityStateDescr = layoutQualityStateDescr;
    this.nameDivider = nameDivider;
    this.pressureDivider = pressureDivider;
    this.progressHumidity = progressHumidity;
    this.progressPressure = progressPressure;
    this.progressQuality = progressQuality;
    this.progressTemperature = progressTemperature;
    this.qualityDivider = qualityDivider;
    this.srlItems = srlItems;
    this.temperatureDivider = temperatureDivider;
    this.tvHumidity = tvHumidity;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvLastUpdate = tvLastUpdate;
    this.tvName = tvName;
    this.tvPressure = tvPressure;
    this.tvPressureTitle = tvPressureTitle;
    this.tvQuality = tvQuality;
    this.tvQualityTitle = tvQualityTitle;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureTitle = tvTemperatureTitle;
  }

  public abstract void setViewModel(@Nullable AirQualitySensorViewModel viewModel);

  @Nullable
  public AirQualitySensorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAirInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() so binding adapters use the app's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<FragmentAirInfoBinding>inflateInternal(inflater, R.layout.fragment_air_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAirInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back unattached and without layout parameters from a
    // container.
    return ViewDataBinding.<FragmentAirInfoBinding>inflateInternal(inflater, R.layout.fragment_air_info, null, false, component);
  }

  /**
   * Binds a view that was already inflated, instead of inflating a new one, using the default
   * component.
   */
  public static FragmentAirInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAirInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_air_info, whose id is passed here as
    // the expected layout.
    return (FragmentAirInfoBinding)bind(component, view, R.layout.fragment_air_info);
  }
}
