/*
 * Exposes the views of the activity_motion_sos layout as typed final fields and provides static
 * factories that either inflate that layout or attach to a view that was already inflated from it.
 * Each factory without a component argument forwards to its component-taking overload with
 * DataBindingUtil's default component. Those overloads pass the layout id to ViewDataBinding,
 * which creates the concrete binding and returns it as this type. The fifteen view fields are set
 * once in the constructor, so each keeps pointing at the same view for the life of the binding.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.SosButton;

public abstract class ActivityMotionSosBinding extends ViewDataBinding {
  @NonNull
  public final ImageViewEx btnClose;

  @NonNull
  public final SosButton btnSos;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Group groupMotion;

  @NonNull
  public final AppCompatImageView ivMotionAlert;

  /**
   * Written fully qualified because the simple name ImageViewEx is already imported for btnClose's
   * type. The two fields hold different classes and must not be assigned to each other.
   */
  @NonNull
  public final com.briletec.ui.controls.ImageViewEx ivMotionPreview;

  @NonNull
  public final AppCompatTextView tvActionHint;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMotionEvent;

  @NonNull
  public final AppCompatTextView tvMotionName;

  @NonNull
  public final AppCompatTextView tvMotionTime;

  @NonNull
  public final AppCompatTextView tvObjectName;

  @NonNull
  public final View vLeftSpace;

  @NonNull
  public final View vRightSpace;

  @NonNull
  public final View vSosProgress;

  /**
   * The subclass passes the views in this parameter order after it has looked them up in the
   * inflated tree. Swapping two arguments of the same type, such as two text views, would still
   * compile but would wire the fields to the wrong views.
   */
  protected ActivityMotionSosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageViewEx btnClose, SosButton btnSos, CoordinatorLayout coordinator, Group groupMotion,
      AppCompatImageView ivMotionAlert, com.briletec.ui.controls.ImageViewEx ivMotionPreview,
      AppCompatTextView tvActionHint, AppCompatTextView tvMessage, AppCompatTextView tvMotionEvent,
      AppCompatTextView tvMotionName, AppCompatTextView tvMotionTime,
      AppCompatTextView tvObjectName, View vLeftSpace, View vRightSpace, View vSosProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSos = btnSos;
    this.coordinator = coordinator;
    this.groupMotion = groupMotion;
    this.ivMotionAlert = ivMotionAlert;
    this.ivMotionPreview = ivMotionPreview;
    this.tvActionHint = tvActionHint;
    this.tvMessage = tvMessage;
    this.tvMotionEvent = tvMotionEvent;
    this.tvMotionName = tvMotionName;
    this.tvMotionTime = tvMotionTime;
    this.tvObjectName = tvObjectName;
    this.vLeftSpace = vLeftSpace;
    this.vRightSpace = vRightSpace;
    this.vSosProgress = vSosProgress;
  }

  @NonNull
  public static ActivityMotionSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a layout that relies on a custom DataBindingComponent must
    // call the four-argument overload instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMotionSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, a non-null
    // root only supplies layout parameters, and the caller adds the view itself.
    return ViewDataBinding.<ActivityMotionSosBinding>inflateInternal(inflater, R.layout.activity_motion_sos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMotionSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMotionSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no layout parameters
    // from a container until it is added to one.
    return ViewDataBinding.<ActivityMotionSosBinding>inflateInternal(inflater, R.layout.activity_motion_sos, null, false, component);
  }

  @NonNull
  public static ActivityMotionSosBinding bind(@NonNull View view) {
    // Forwards with the default component. The view must be the root of an activity_motion_sos
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMotionSosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_motion_sos. A view from another layout
    // resolves to a different binding class or cannot be bound at all.
    return (ActivityMotionSosBinding)bind(component, view, R.layout.activity_motion_sos);
  }
}
