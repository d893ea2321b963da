/*
 * Holds typed references to every named view of the IP camera model selection layout, together
 * with the bindable selection view model. Static factories either inflate
 * R.layout.activity_ip_camera_model_selection or wrap a view tree that already exists. All of them
 * end in ViewDataBinding.inflateInternal or the base bind, keyed by that layout resource. The
 * concrete subclass implements setModel and copies model values into the views. The plain inflate
 * and bind overloads supply the default binding component from DataBindingUtil, and the deprecated
 * overloads take it as an Object.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel;

public abstract class ActivityIpCameraModelSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final AppCompatTextView tvSerial;

  /**
   * Only the subclass's setModel writes this field, so it stays null until a model is set; the
   * subclass reads it when it fills the views.
   */
  @Bindable
  protected IpCameraModelSelectionViewModel mModel;

  /**
   * Each field is assigned from the parameter in the same position. A subclass must pass the views
   * in this exact order, because tvMessage, tvModel and tvSerial share one type and a swap would
   * still compile. The local field count goes to ViewDataBinding unchanged.
   */
  protected ActivityIpCameraModelSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnNext,
      CoordinatorLayout coordinator, AppCompatImageView ivImage, RecyclerView rvItems,
      NestedScrollView scrollView, Toolbar toolbar, AppCompatTextView tvMessage,
      AppCompatTextView tvModel, AppCompatTextView tvSerial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.rvItems = rvItems;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvModel = tvModel;
    this.tvSerial = tvSerial;
  }

  /**
   * The subclass stores the model in mModel, marks the binding dirty and asks for a rebind.
   */
  public abstract void setModel(@Nullable IpCameraModelSelectionViewModel model);

  @Nullable
  public IpCameraModelSelectionViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityIpCameraModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The component is a plain Object and may be null.
    return ViewDataBinding.<ActivityIpCameraModelSelectionBinding>inflateInternal(inflater, R.layout.activity_ip_camera_model_selection, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the caller must attach the returned root view, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityIpCameraModelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIpCameraModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and nothing is attached, the root view gets no layout parameters
    // from a parent until it is added somewhere.
    return ViewDataBinding.<ActivityIpCameraModelSelectionBinding>inflateInternal(inflater, R.layout.activity_ip_camera_model_selection, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, such as one set through setContentView.
   */
  @NonNull
  public static ActivityIpCameraModelSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityIpCameraModelSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from activity_ip_camera_model_selection, since the base
    // bind creates the binding for that layout id.
    return (ActivityIpCameraModelSelectionBinding)bind(component, view, R.layout.activity_ip_camera_model_selection);
  }
}
