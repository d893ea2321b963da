/*
 * Exposes the twenty-three views of fragment_main as final typed fields. They include app-specific
 * view classes: ImageViewEx, AppbarImageView and StatusProgress. They also include a RecyclerView
 * inside a SwipeRefreshLayout-backed list area and several text views in the toolbar region.
 * Static factories either inflate fragment_main or attach to a tree already inflated from it, all
 * via ViewDataBinding with R.layout.fragment_main. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. A subclass
 * supplies every view once through the protected constructor.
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
 * Binding base for fragment_main.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnEventsHistory;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnExpand;

  /**
   * Declared as com.gallarix.controls.ImageViewEx, so the subclass must cast the looked-up view to
   * exactly that class.
   */
  @NonNull
  public final com.gallarix.controls.ImageViewEx btnStatus;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMotion;

  /**
   * Both this and statusProgress use app-specific control classes, so the view declared in
   * fragment_main must be of those types for the subclass cast to succeed.
   */
  @NonNull
  public final com.dordatec.gulfstream.controls.AppbarImageView ivPhoto;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems;

  @NonNull
  public final com.dordatec.gulfstream.controls.StatusProgress statusProgress;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * A ConstraintLayout separate from the toolbar field; layout code that targets the toolbar's
   * children goes through this one.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbarContent;

  /**
   * The eight AppCompatTextView fields share one type, so nothing in the types distinguishes them;
   * the field name alone identifies each one.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvInProgressPart1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvInProgressPart2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLargeSubTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLargeTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLastUpdate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMotion;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSubTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * Typed only as View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View vEventsHeader;

  /**
   * Twenty-three arguments in alphabetical field order, eight of them AppCompatTextView; passing
   * two of those in the wrong order would compile and silently swap the texts. _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      com.google.android.material.button.MaterialButton btnEventsHistory,
      com.google.android.material.button.MaterialButton btnExpand,
      com.gallarix.controls.ImageViewEx btnStatus,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.appcompat.widget.AppCompatImageView ivMotion,
      com.dordatec.gulfstream.controls.AppbarImageView ivPhoto,
      androidx.recyclerview.widget.RecyclerView rvItems,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems,
      com.dordatec.gulfstream.controls.StatusProgress statusProgress,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.constraintlayout.widget.ConstraintLayout toolbarContent,
      androidx.appcompat.widget.AppCompatTextView tvInProgressPart1,
      androidx.appcompat.widget.AppCompatTextView tvInProgressPart2,
      androidx.appcompat.widget.AppCompatTextView tvLargeSubTitle,
      androidx.appcompat.widget.AppCompatTextView tvLargeTitle,
      androidx.appcompat.widget.AppCompatTextView tvLastUpdate,
      androidx.appcompat.widget.AppCompatTextView tvMotion,
      androidx.appcompat.widget.AppCompatTextView tvName,
      androidx.appcompat.widget.AppCompatTextView tvStatus,
      androidx.appcompat.widget.AppCompatTextView tvSubTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      android.view.View vEventsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnEventsHistory = btnEventsHistory;
    this.btnExpand = btnExpand;
    this.btnStatus = btnStatus;
    this.coordinator = coordinator;
    this.ivMotion = ivMotion;
    this.ivPhoto = ivPhoto;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.statusProgress = statusProgress;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.tvInProgressPart1 = tvInProgressPart1;
    this.tvInProgressPart2 = tvInProgressPart2;
    this.tvLargeSubTitle = tvLargeSubTitle;
    this.tvLargeTitle = tvLargeTitle;
    this.tvLastUpdate = tvLastUpdate;
    this.tvMotion = tvMotion;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vEventsHeader = vEventsHeader;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false yields a tree with no parent, to be placed by the caller.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of a tree inflated from fragment_main, since the lookup uses that
    // layout id and the result is cast to this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
