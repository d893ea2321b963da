/*
 * Declares the typed view holder for the suspension card screen: one final field per view that has
 * an id, plus the SuspensionCardModel that the concrete subclass pushes into those views. Callers
 * get an instance from an inflate overload, which builds a new tree, or from bind, which wraps an
 * existing one. Both resolve the concrete subclass through the data binding library by the
 * fragment_suspension_card layout id. The constructor only stores the views it is handed, so the
 * subclass that calls it decides which view goes into which field. After that, setModel followed
 * by a rebind refreshes the screen's text, visibility and enabled state.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.ProgressBarEx;
import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel;

public abstract class FragmentSuspensionCardBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageViewEx btnAboutSuspension;

  @NonNull
  public final MaterialButton btnAdd;

  /**
   * Despite its prefix, this holds the input layout around the end-date field; the editable text
   * itself is etPeriodEnd.
   */
  @NonNull
  public final TextInputLayout btnPeriodEnd;

  /**
   * Likewise a TextInputLayout; etPeriodStart is the edit field that pairs with it.
   */
  @NonNull
  public final TextInputLayout btnPeriodStart;

  @NonNull
  public final MaterialButton btnRemove;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText etPeriodEnd;

  @NonNull
  public final TextInputEditText etPeriodStart;

  @NonNull
  public final ProgressBarEx progressBar;

  @NonNull
  public final AppCompatTextView suspensionDays;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAvailable;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final AppCompatTextView tvPeriod;

  /**
   * Last model passed to setModel, returned as is by getModel and null until one is set; the
   * Bindable mark ties it to property change notification.
   */
  @Bindable
  protected SuspensionCardModel mModel;

  /**
   * _localFieldCount is the number of observable fields this binding watches; the subclass passes
   * 0.
   */
  protected FragmentSuspensionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageViewEx btnAboutSuspension, MaterialButton btnAdd,
      TextInputLayout btnPeriodEnd, TextInputLayout btnPeriodStart, MaterialButton btnRemove,
      CoordinatorLayout coordinator, TextInputEditText etPeriodEnd,
      TextInputEditText etPeriodStart, ProgressBarEx progressBar, AppCompatTextView suspensionDays,
      Toolbar toolbar, AppCompatTextView tvAvailable, AppCompatTextView tvDays,
      AppCompatTextView tvPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAboutSuspension = btnAboutSuspension;
    this.btnAdd = btnAdd;
    this.btnPeriodEnd = btnPeriodEnd;
    this.btnPeriodStart = btnPeriodStart;
    this.btnRemove = btnRemove;
    this.coordinator = coordinator;
    this.etPeriodEnd = etPeriodEnd;
    this.etPeriodStart = etPeriodStart;
    this.progressBar = progressBar;
    this.suspensionDays = suspensionDays;
    this.toolbar = toolbar;
    this.tvAvailable = tvAvailable;
    this.tvDays = tvDays;
    this.tvPeriod = tvPeriod;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind; passing null
   * resets the bound views to default values on the next pass.
   */
  public abstract void setModel(@Nullable SuspensionCardModel model);

  @Nullable
  public SuspensionCardModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSuspensionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the new tree is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspensionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspensionCardBinding>inflateInternal(inflater, R.layout.fragment_suspension_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuspensionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so there is no parent for the root's XML
    // layout params to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuspensionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuspensionCardBinding>inflateInternal(inflater, R.layout.fragment_suspension_card, null, false, component);
  }

  public static FragmentSuspensionCardBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from fragment_suspension_card instead of creating new
    // views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuspensionCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSuspensionCardBinding)bind(component, view, R.layout.fragment_suspension_card);
  }
}
