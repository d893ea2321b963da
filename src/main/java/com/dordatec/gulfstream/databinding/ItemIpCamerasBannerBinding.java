/*
 * Holds typed references to the nine views of the IP cameras banner layout: the background and
 * close images, the card used as the item button, the close frame, two guidelines, and the
 * description, price and title texts. It declares no bindable variable, so this binding writes
 * nothing into these views, and any content or listener changes go through these fields. Static
 * inflate and bind methods create an instance for R.layout.item_ip_cameras_banner through
 * ViewDataBinding, or attach one to a view of that layout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.AsymmetricCardView;

public abstract class ItemIpCamerasBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AsymmetricCardView btnItem;

  @NonNull
  public final FrameLayout frameClose;

  /**
   * Guidelines only position other views within the ConstraintLayout and draw nothing themselves.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Receives the views in declaration order and stores each one as given. The local field count
   * comes from the caller and is passed straight to ViewDataBinding.
   */
  protected ItemIpCamerasBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView background, AppCompatImageView btnClose, AsymmetricCardView btnItem,
      FrameLayout frameClose, Guideline guideline1, Guideline guideline2, AppCompatTextView tvDescr,
      AppCompatTextView tvPrice, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.btnClose = btnClose;
    this.btnItem = btnItem;
    this.frameClose = frameClose;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvDescr = tvDescr;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemIpCamerasBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIpCamerasBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the banner is added to root immediately; with false, a non-null root
    // only contributes layout parameters.
    return ViewDataBinding.<ItemIpCamerasBannerBinding>inflateInternal(inflater, R.layout.item_ip_cameras_banner, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemIpCamerasBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIpCamerasBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached with no parent, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<ItemIpCamerasBannerBinding>inflateInternal(inflater, R.layout.item_ip_cameras_banner, null, false, bindingComponent);
  }

  public static ItemIpCamerasBannerBinding bind(@NonNull View view) {
    // Binds to an already inflated banner view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIpCamerasBannerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of item_ip_cameras_banner.
    return (ItemIpCamerasBannerBinding)bind(bindingComponent, view, R.layout.item_ip_cameras_banner);
  }
}
