/*
 * Gives typed access to the views of fragment_insurance_event. These are text inputs with their
 * layouts, a title text, a ConstraintLayout Group and a Space, plus btnItem, the binding of an
 * included item_insurance_event layout rather than a plain view. Static factories inflate
 * fragment_insurance_event or attach to a tree inflated from it, all through ViewDataBinding with
 * R.layout.fragment_insurance_event. DataBindingUtil.getDefaultComponent() is used when no
 * component is given. A subclass must provide every view and the included binding through the
 * protected constructor.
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
 * Binding base for fragment_insurance_event.
 */
public abstract class FragmentInsuranceEventBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  /**
   * A nested binding, not a view: its own root and views are reached through this object, and it
   * has its own pending-binding state.
   */
  @NonNull
  public final com.dordatec.gulfstream.databinding.ItemInsuranceEventBinding btnItem;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  /**
   * Each TextInputEditText is paired with the TextInputLayout of the same suffix that wraps it in
   * the layout.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etPoliseNumber;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etValidityPolise;

  /**
   * A ConstraintLayout Group applies visibility to all views it references at once, so toggling
   * this field hides or shows them together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupMyPolise;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout ilPoliseNumber;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout ilValidityPolise;

  @NonNull
  public final android.widget.Space space;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPoliseName;

  /**
   * Twelve arguments in alphabetical field order; two share TextInputEditText and two share
   * TextInputLayout, so a swap between them would not be caught by any type check.
   */
  protected FragmentInsuranceEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      com.dordatec.gulfstream.databinding.ItemInsuranceEventBinding btnItem,
      androidx.constraintlayout.widget.ConstraintLayout clContent,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      com.google.android.material.textfield.TextInputEditText etPoliseNumber,
      com.google.android.material.textfield.TextInputEditText etValidityPolise,
      androidx.constraintlayout.widget.Group groupMyPolise,
      com.google.android.material.textfield.TextInputLayout ilPoliseNumber,
      com.google.android.material.textfield.TextInputLayout ilValidityPolise,
      android.widget.Space space,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.appcompat.widget.AppCompatTextView tvPoliseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnItem = btnItem;
    this.clContent = clContent;
    this.coordinator = coordinator;
    this.etPoliseNumber = etPoliseNumber;
    this.etValidityPolise = etValidityPolise;
    this.groupMyPolise = groupMyPolise;
    this.ilPoliseNumber = ilPoliseNumber;
    this.ilValidityPolise = ilValidityPolise;
    this.space = space;
    this.toolbar = toolbar;
    this.tvPoliseName = tvPoliseName;
  }

  @NonNull
  public static FragmentInsuranceEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true with a non-null root adds the tree to root; false only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInsuranceEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInsuranceEventBinding>inflateInternal(inflater, R.layout.fragment_insurance_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInsuranceEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInsuranceEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds a detached tree with no parent.
    return ViewDataBinding.<FragmentInsuranceEventBinding>inflateInternal(inflater, R.layout.fragment_insurance_event, null, false, component);
  }

  public static FragmentInsuranceEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInsuranceEventBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_insurance_event tree, as the lookup and cast both assume
    // that layout.
    return (FragmentInsuranceEventBinding)bind(component, view, R.layout.fragment_insurance_event);
  }
}
