/*
 * Abstract binding for the lock list screen layout, holding final references to its app bar,
 * toolbar, buttons, list, labels and two Group helpers, each of which switches the visibility of
 * the views it references. It declares no variables, so callers drive every view directly through
 * these fields. The inflate overloads build the layout via ViewDataBinding.inflateInternal, the
 * bind overloads attach to an existing view, and the concrete subclass supplies the views through
 * the protected constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dordatec.gulfstream.R;

public abstract class ActivityAddDanalockListBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Group groupEmptyData;

  @NonNull
  public final Group groupListData;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Receives the views that the subclass has already located. The local field count goes to
   * ViewDataBinding, and the subclass passes 0 because nothing observable is bound.
   */
  protected ActivityAddDanalockListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnNext, MaterialButton btnRetry,
      CoordinatorLayout coordinator, Group groupEmptyData, Group groupListData,
      AppCompatImageView ivLock, RecyclerView rvItems, Toolbar toolbar, AppCompatTextView tvEmpty,
      AppCompatTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.coordinator = coordinator;
    this.groupEmptyData = groupEmptyData;
    this.groupListData = groupListData;
    this.ivLock = ivLock;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvInfo = tvInfo;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static ActivityAddDanalockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the overload above funnels into it.
   */
  @NonNull
  @Deprecated
  public static ActivityAddDanalockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDanalockListBinding>inflateInternal(inflater, R.layout.activity_add_danalock_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds getRoot() to the hierarchy.
   */
  @NonNull
  public static ActivityAddDanalockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDanalockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDanalockListBinding>inflateInternal(inflater, R.layout.activity_add_danalock_list, null, false, component);
  }

  /**
   * Binds a view inflated from this layout, using the default component.
   */
  public static ActivityAddDanalockListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDanalockListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAddDanalockListBinding)bind(component, view, R.layout.activity_add_danalock_list);
  }
}
