/*
 * Holds typed references to the app bar, next-step button, content container, list, swipe-refresh
 * container and toolbar of the fragment_pay_details layout. Callers get an instance by inflating
 * that layout, with or without a parent, or by wrapping an already inflated root with bind. The
 * overloads without a component take DataBindingUtil's default one and delegate to the deprecated
 * overloads. Those overloads pass R.layout.fragment_pay_details to ViewDataBinding's helpers,
 * which build the concrete subclass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;

public abstract class FragmentPayDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * All six views are assigned once and never change afterwards. _localFieldCount tells the base
   * class how many observed fields the subclass tracks.
   */
  protected FragmentPayDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnNextStep, ConstraintLayout content,
      RecyclerView rvItems, SwipeRefreshLayout srlItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNextStep = btnNextStep;
    this.content = content;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentPayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. Otherwise root only provides
    // layout params.
    return ViewDataBinding.<FragmentPayDetailsBinding>inflateInternal(inflater, R.layout.fragment_pay_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container.
    return ViewDataBinding.<FragmentPayDetailsBinding>inflateInternal(inflater, R.layout.fragment_pay_details, null, false, component);
  }

  public static FragmentPayDetailsBinding bind(@NonNull View view) {
    // Delegates with the default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_pay_details layout. The cast narrows the base
    // ViewDataBinding to this type.
    return (FragmentPayDetailsBinding)bind(component, view, R.layout.fragment_pay_details);
  }
}
