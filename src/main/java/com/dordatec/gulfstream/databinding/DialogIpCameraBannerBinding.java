/*
 * Abstract binding for the dialog_ip_camera_banner layout: it exposes the layout's views as final
 * fields and holds a PromoModel. Every inflate and bind overload ends in the data binding runtime
 * with that layout id. setModel is left to the concrete binding, which stores the model, sets a
 * dirty bit and schedules a rebind.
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

import com.google.android.material.button.MaterialButton;
import com.briletec.ui.controls.ProgressView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.AsymmetricCardView;
import com.dordatec.gulfstream.models.promos.PromoModel;

public abstract class DialogIpCameraBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final AsymmetricCardView container;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setModel runs; getModel returns whatever was stored last.
   */
  @Bindable
  protected PromoModel mModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments
   * arrive already located in the inflated layout.
   */
  protected DialogIpCameraBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, MaterialButton btnMore, AsymmetricCardView container,
      AppCompatImageView ivPhoto, ProgressView progressView, AppCompatTextView tvDescr,
      AppCompatTextView tvPrice, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.container = container;
    this.ivPhoto = ivPhoto;
    this.progressView = progressView;
    this.tvDescr = tvDescr;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable PromoModel model);

  @Nullable
  public PromoModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogIpCameraBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent(), the app-wide
    // component used by binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIpCameraBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters. With true, the inflated
    // view is also added to root.
    return ViewDataBinding.<DialogIpCameraBannerBinding>inflateInternal(inflater, R.layout.dialog_ip_camera_banner, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIpCameraBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIpCameraBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<DialogIpCameraBannerBinding>inflateInternal(inflater, R.layout.dialog_ip_camera_banner, null, false, component);
  }

  public static DialogIpCameraBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIpCameraBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_ip_camera_banner, whose id is passed here
    // as the expected layout.
    return (DialogIpCameraBannerBinding)bind(component, view, R.layout.dialog_ip_camera_banner);
  }
}
