/*
 * Holds final references to the twelve views of activity_chat_report. It offers the same inflate
 * and bind factories as the other binding bases, each resolving to this layout's id. A concrete
 * subclass must supply the mapped views through the protected constructor. The public fields then
 * give callers direct access to the message input, send and attachment buttons, both lists and the
 * closed-report panel.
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
 * Binding base for activity_chat_report.
 */
public abstract class ActivityChatReportBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  /**
   * Attachment control, an image view that the caller must make clickable itself.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnAttachment;

  /**
   * Send control; this binding wires no listener to it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnSend;

  /**
   * Content container, separate from the coordinator root.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  /**
   * Message input whose text the caller reads when sending.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etMessage;

  /**
   * ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * send controls can be shown or hidden together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupSendMessageControls;

  /**
   * Panel for the report-is-closed state; its visibility is left to the caller.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llReportIsClosed;

  /**
   * List for attachments, separate from rvItems; each needs its own adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAttachments;

  /**
   * Main list of items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Plain View used as a divider, held so the caller can change it.
   */
  @NonNull
  public final android.view.View vTopDivider;

  /**
   * Takes all twelve views in alphabetical order; the subclass must pass them in this exact order.
   */
  protected ActivityChatReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      androidx.appcompat.widget.AppCompatImageView btnAttachment,
      androidx.appcompat.widget.AppCompatImageView btnSend,
      androidx.constraintlayout.widget.ConstraintLayout clContent,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      com.google.android.material.textfield.TextInputEditText etMessage,
      androidx.constraintlayout.widget.Group groupSendMessageControls,
      androidx.appcompat.widget.LinearLayoutCompat llReportIsClosed,
      androidx.recyclerview.widget.RecyclerView rvAttachments,
      androidx.recyclerview.widget.RecyclerView rvItems,
      androidx.appcompat.widget.Toolbar toolbar,
      android.view.View vTopDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAttachment = btnAttachment;
    this.btnSend = btnSend;
    this.clContent = clContent;
    this.coordinator = coordinator;
    this.etMessage = etMessage;
    this.groupSendMessageControls = groupSendMessageControls;
    this.llReportIsClosed = llReportIsClosed;
    this.rvAttachments = rvAttachments;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.vTopDivider = vTopDivider;
  }

  @NonNull
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_chat_report, honouring the caller's root and attachToRoot.
    return ViewDataBinding.<ActivityChatReportBinding>inflateInternal(inflater, R.layout.activity_chat_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the root without container layout parameters.
    return ViewDataBinding.<ActivityChatReportBinding>inflateInternal(inflater, R.layout.activity_chat_report, null, false, component);
  }

  public static ActivityChatReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view is not the root of activity_chat_report.
    return (ActivityChatReportBinding)bind(component, view, R.layout.activity_chat_report);
  }
}
