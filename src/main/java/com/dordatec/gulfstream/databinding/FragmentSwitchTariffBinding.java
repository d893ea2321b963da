/*
 * Declares the typed view holder for the switch tariff screen. It exposes each view that has an id
 * as a final field and holds the TariffModel that the concrete subclass shows. Instances come from
 * the inflate overloads, which build a new tree from fragment_switch_tariff, or from bind, which
 * wraps a tree already inflated from it. The library picks the concrete subclass by layout id, and
 * the constructor only stores the views it receives, so the subclass decides which view fills
 * which field.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.suspensions.TariffModel;

public abstract class FragmentSwitchTariffBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAboutTariff;

  @NonNull
  public final MaterialButton btnGoToTariff;

  /**
   * Root of the tree, typed as the app's own FitWindowCoordinatorLayout.
   */
  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final CardView cvAbout;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvBannerTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvTariffCost;

  @NonNull
  public final AppCompatTextView tvTariffName;

  /**
   * A plain View; no widget-specific methods are reachable through this field.
   */
  @NonNull
  public final View vTariffDivider;

  /**
   * Model last passed to setModel, or null; the Bindable mark ties it to property change
   * notification.
   */
  @Bindable
  protected TariffModel mModel;

  /**
   * _localFieldCount counts the observable fields to watch; the subclass passes 0.
   */
  protected FragmentSwitchTariffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnAboutTariff,
      MaterialButton btnGoToTariff, FitWindowCoordinatorLayout coordinator, CardView cvAbout,
      CardView cvBanner, Toolbar toolbar, AppCompatTextView tvAbout,
      AppCompatTextView tvBannerTitle, AppCompatTextView tvDesc, AppCompatTextView tvHelp,
      AppCompatTextView tvTariffCost, AppCompatTextView tvTariffName, View vTariffDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAboutTariff = btnAboutTariff;
    this.btnGoToTariff = btnGoToTariff;
    this.coordinator = coordinator;
    this.cvAbout = cvAbout;
    this.cvBanner = cvBanner;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvBannerTitle = tvBannerTitle;
    this.tvDesc = tvDesc;
    this.tvHelp = tvHelp;
    this.tvTariffCost = tvTariffCost;
    this.tvTariffName = tvTariffName;
    this.vTariffDivider = vTariffDivider;
  }

  /**
   * The subclass stores the model and schedules a rebind; a null model clears the two bound texts
   * on the next pass.
   */
  public abstract void setModel(@Nullable TariffModel model);

  @Nullable
  public TariffModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default binding component; the tree is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchTariffBinding>inflateInternal(inflater, R.layout.fragment_switch_tariff, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so there is no parent for the root's XML layout params to apply
    // to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchTariffBinding>inflateInternal(inflater, R.layout.fragment_switch_tariff, null, false, component);
  }

  public static FragmentSwitchTariffBinding bind(@NonNull View view) {
    // For a tree already inflated from fragment_switch_tariff; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchTariffBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSwitchTariffBinding)bind(component, view, R.layout.fragment_switch_tariff);
  }
}
