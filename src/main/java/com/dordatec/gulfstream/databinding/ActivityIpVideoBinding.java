/*
 * Holds final, non-null references to the views of the activity_ip_video layout: a content area
 * with a video frame and shadow overlays, connecting indicators, a seek bar between start and end
 * time labels, play and sound buttons, a live-video button, an SOS button with its progress view
 * and hint, and two toolbars. Static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated Object-taking overloads. Those overloads
 * call ViewDataBinding with this layout's id and cast the result. Views are assigned once, by the
 * protected constructor.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.SosButton;

public abstract class ActivityIpVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * A ConstraintLayout Barrier draws nothing itself; it only provides a position that other views
   * in the layout can be constrained to.
   */
  @NonNull
  public final Barrier border;

  @NonNull
  public final AppCompatButton btnLiveVideo;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final SosButton btnSos;

  @NonNull
  public final AppCompatImageView btnSound;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivConnecting;

  @NonNull
  public final AppCompatImageView ivConnectingArrows;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A second Toolbar alongside toolbar; both come from the same inflated layout.
   */
  @NonNull
  public final Toolbar toolbarSimple;

  @NonNull
  public final FrameLayout totalShadow;

  @NonNull
  public final AppCompatTextView tvConnecting;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvSosHint;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSosProgress;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final FrameLayout videoShadow;

  /**
   * Twenty-two views arrive by position, and many share a type (two Toolbars, three FrameLayouts,
   * five AppCompatTextViews). A change in argument order still compiles but binds the wrong views
   * to fields.
   */
  protected ActivityIpVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Barrier border, AppCompatButton btnLiveVideo, AppCompatImageView btnPlay,
      SosButton btnSos, AppCompatImageView btnSound, ConstraintLayout content,
      AppCompatImageView ivConnecting, AppCompatImageView ivConnectingArrows,
      AppCompatSeekBar seekBar, Toolbar toolbar, Toolbar toolbarSimple, FrameLayout totalShadow,
      AppCompatTextView tvConnecting, AppCompatTextView tvEndTime, AppCompatTextView tvSosHint,
      AppCompatTextView tvStartTime, AppCompatTextView tvSubtitle, View vLine, View vSosProgress,
      FrameLayout videoFrame, FrameLayout videoShadow) {
    // The parent receives the component, root and field count before the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.border = border;
    this.btnLiveVideo = btnLiveVideo;
    this.btnPlay = btnPlay;
    this.btnSos = btnSos;
    this.btnSound = btnSound;
    this.content = content;
    this.ivConnecting = ivConnecting;
    this.ivConnectingArrows = ivConnectingArrows;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.toolbarSimple = toolbarSimple;
    this.totalShadow = totalShadow;
    this.tvConnecting = tvConnecting;
    this.tvEndTime = tvEndTime;
    this.tvSosHint = tvSosHint;
    this.tvStartTime = tvStartTime;
    this.tvSubtitle = tvSubtitle;
    this.vLine = vLine;
    this.vSosProgress = vSosProgress;
    this.videoFrame = videoFrame;
    this.videoShadow = videoShadow;
  }

  @NonNull
  public static ActivityIpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding built for activity_ip_video being of this type.
    return ViewDataBinding.<ActivityIpVideoBinding>inflateInternal(inflater, R.layout.activity_ip_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot: the caller is responsible for adding binding's root to a
    // view hierarchy.
    return ViewDataBinding.<ActivityIpVideoBinding>inflateInternal(inflater, R.layout.activity_ip_video, null, false, component);
  }

  public static ActivityIpVideoBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_ip_video layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityIpVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create or look up for the view.
    return (ActivityIpVideoBinding)bind(component, view, R.layout.activity_ip_video);
  }
}
