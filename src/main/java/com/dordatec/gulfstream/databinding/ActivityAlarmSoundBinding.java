/*
 * Exposes the views of activity_alarm_sound and holds the AlarmSoundViewModel that the layout
 * reads from. Callers inflate or bind through the static factories, then call setViewModel on the
 * concrete subclass. That call records the model and schedules a binding pass that pushes its help
 * text and enabled state into the views. getViewModel returns whatever was last set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

/**
 * Binding base for activity_alarm_sound.
 */
public abstract class ActivityAlarmSoundBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  /**
   * Content container, located by its ll_content id in the subclass table.
   */
  @NonNull
  public final android.widget.LinearLayout llContent;

  /**
   * Switch whose checked state the subclass sets from the view model during each binding pass.
   */
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial swSoundEnabled;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel mViewModel;

  /**
   * Five views arrive already cast by the subclass; _localFieldCount is 0 there, so no observable
   * fields are watched.
   */
  protected ActivityAlarmSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      android.widget.LinearLayout llContent,
      com.google.android.material.switchmaterial.SwitchMaterial swSoundEnabled,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.llContent = llContent;
    this.swSoundEnabled = swSoundEnabled;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, raises a dirty bit and requests a rebind. Passing null is
   * allowed and leads the views to show empty text and an unchecked switch.
   */
  public abstract void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel viewModel);

  @Nullable
  public com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel getViewModel() {
    // Null until setViewModel runs, including right after inflation.
    return mViewModel;
  }

  @NonNull
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component path; everything except the component is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_alarm_sound; the binding is not populated until a view model is
    // set and a binding pass runs.
    return ViewDataBinding.<ActivityAlarmSoundBinding>inflateInternal(inflater, R.layout.activity_alarm_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the parent-taking overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAlarmSoundBinding>inflateInternal(inflater, R.layout.activity_alarm_sound, null, false, component);
  }

  public static ActivityAlarmSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a root view of activity_alarm_sound.
    return (ActivityAlarmSoundBinding)bind(component, view, R.layout.activity_alarm_sound);
  }
}
