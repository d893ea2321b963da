/*
 * Declares the QR code reader screen's binding: final references to its views, filled once by a
 * subclass constructor, plus static factories. Every inflate overload ends in inflateInternal with
 * R.layout.activity_qr_code_reader, and every bind overload ends in ViewDataBinding.bind with that
 * same layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The layout declares no variables, so there is no model
 * accessor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;

public abstract class ActivityQrCodeReaderBinding extends ViewDataBinding {



  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etNumber;

  @NonNull
  public final TextInputLayout ilNumber;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAlternativeHint;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View window;

  /**
   * Receives views already looked up and cast by the subclass; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityQrCodeReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout content, FitWindowCoordinatorLayout coordinator,
      TextInputEditText etNumber, TextInputLayout ilNumber, AppCompatImageView ivQrCode,
      SurfaceView surfaceView, Toolbar toolbar, AppCompatTextView tvAlternativeHint,
      AppCompatTextView tvHint, View window) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.content = content;
    this.coordinator = coordinator;
    this.etNumber = etNumber;
    this.ilNumber = ilNumber;
    this.ivQrCode = ivQrCode;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
    this.tvAlternativeHint = tvAlternativeHint;
    this.tvHint = tvHint;
    this.window = window;
  }

  /**
   * parent may be null; when attachToParent is true the new root is added to parent.
   */
  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast relies on this layout id producing an ActivityQrCodeReaderBinding.
    return (ActivityQrCodeReaderBinding)inflateInternal(inflater, R.layout.activity_qr_code_reader, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment, as the overload below does with null and false.
   */
  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityQrCodeReaderBinding)inflateInternal(inflater, R.layout.activity_qr_code_reader, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_qr_code_reader instead of inflating a new one.
   */
  public static ActivityQrCodeReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeReaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityQrCodeReaderBinding)bind(component, view, R.layout.activity_qr_code_reader);
  }
}
