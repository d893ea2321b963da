/*
 * Exposes the two buttons of activity_turn_on_location and the static ways to get a binding for
 * that layout. The inflate overloads create the view tree from the layout, and bind attaches to a
 * tree that already exists. The overloads without a component delegate to the deprecated ones,
 * using DataBindingUtil.getDefaultComponent(). The protected constructor receives both buttons
 * from a subclass and fixes them in final fields.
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
 * Binding base for activity_turn_on_location.
 */
public abstract class ActivityTurnOnLocationBinding extends ViewDataBinding {
  /**
   * Only the two buttons are public fields. The root view is reached through getRoot().
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnCancel;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnTurnOn;

  /**
   * btnCancel comes before btnTurnOn. Both are MaterialButton, so passing them swapped would still
   * compile but leave each field pointing at the other button.
   */
  protected ActivityTurnOnLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnCancel,
      com.google.android.material.button.MaterialButton btnTurnOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnTurnOn = btnTurnOn;
  }

  @NonNull
  public static ActivityTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Hands the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTurnOnLocationBinding>inflateInternal(inflater, R.layout.activity_turn_on_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTurnOnLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTurnOnLocationBinding>inflateInternal(inflater, R.layout.activity_turn_on_location, null, false, component);
  }

  public static ActivityTurnOnLocationBinding bind(@NonNull View view) {
    // Use this for a view tree already inflated from activity_turn_on_location.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTurnOnLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library resolves this layout id to this binding class.
    return (ActivityTurnOnLocationBinding)bind(component, view, R.layout.activity_turn_on_location);
  }
}
