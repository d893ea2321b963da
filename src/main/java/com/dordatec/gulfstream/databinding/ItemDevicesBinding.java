/*
 * Gives typed access to twelve views of the item_devices layout as final public fields, all
 * assigned once in the constructor. These views include action and error areas, a progress bar, a
 * recycler list and several buttons. There are no bindable variables, so all content, visibility
 * and listeners come from callers through these fields. The static inflate factories either create
 * the layout, optionally under a parent, or wrap an existing view through bind. The overloads
 * without a component argument delegate with DataBindingUtil's default component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding base for item_devices.
 */
public abstract class ItemDevicesBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatImageView, not as a button class, so it accepts any View click listener but
   * has no button styling of its own.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnCloseInsurance;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnDevices;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnEventsHistory;

  /**
   * Assigned from slot 1, the first id-mapped view in the layout.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView cvAction;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAction;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivError;

  /**
   * Assigned from slot 2, a LinearLayout holding content inside the layout.
   */
  @NonNull
  public final android.widget.LinearLayout llContent;

  /**
   * A plain ProgressBar; whether it is determinate depends on the layout and on callers.
   */
  @NonNull
  public final android.widget.ProgressBar progressTotal;

  /**
   * The caller must provide this RecyclerView's adapter; the binding itself sets nothing on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvError;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPromoText;

  /**
   * Typed only as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final android.view.View vDevices;

  /**
   * The parameters are in alphabetical order by field name, which differs from the layout's slot
   * order; the subclass must keep this order when it passes its mapped views.
   */
  protected ItemDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView btnCloseInsurance,
      com.google.android.material.button.MaterialButton btnDevices,
      com.google.android.material.button.MaterialButton btnEventsHistory,
      com.google.android.material.card.MaterialCardView cvAction,
      androidx.appcompat.widget.AppCompatImageView ivAction,
      androidx.appcompat.widget.AppCompatImageView ivError,
      android.widget.LinearLayout llContent,
      android.widget.ProgressBar progressTotal,
      androidx.recyclerview.widget.RecyclerView rvItems,
      androidx.appcompat.widget.AppCompatTextView tvError,
      androidx.appcompat.widget.AppCompatTextView tvPromoText,
      android.view.View vDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseInsurance = btnCloseInsurance;
    this.btnDevices = btnDevices;
    this.btnEventsHistory = btnEventsHistory;
    this.cvAction = cvAction;
    this.ivAction = ivAction;
    this.ivError = ivError;
    this.llContent = llContent;
    this.progressTotal = progressTotal;
    this.rvItems = rvItems;
    this.tvError = tvError;
    this.tvPromoText = tvPromoText;
    this.vDevices = vDevices;
  }

  @NonNull
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view itself.
    return ViewDataBinding.<ItemDevicesBinding>inflateInternal(inflater, R.layout.item_devices, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment.
    return ViewDataBinding.<ItemDevicesBinding>inflateInternal(inflater, R.layout.item_devices, null, false, component);
  }

  public static ItemDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on item_devices being the layout id that is resolved for this view.
    return (ItemDevicesBinding)bind(component, view, R.layout.item_devices);
  }
}
