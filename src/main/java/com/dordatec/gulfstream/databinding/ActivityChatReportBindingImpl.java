/*
 * Binds the activity_chat_report layout to its view fields. It has no variables, so nothing is
 * written into the views after inflation. The constructor maps the inflated tree into a
 * twelve-slot array, hands the views to the base class, tags the root and marks itself dirty.
 * executeBindings then only clears the dirty flag.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityChatReportBindingImpl extends ActivityChatReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // the ids take slots 1 to 11 and the count passed to mapBindings must be 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.cl_content, 3);
    sViewsWithIds.put(R.id.rv_items, 4);
    sViewsWithIds.put(R.id.v_top_divider, 5);
    sViewsWithIds.put(R.id.rv_attachments, 6);
    sViewsWithIds.put(R.id.et_message, 7);
    sViewsWithIds.put(R.id.btn_attachment, 8);
    sViewsWithIds.put(R.id.btn_send, 9);
    sViewsWithIds.put(R.id.group_send_message_controls, 10);
    sViewsWithIds.put(R.id.ll_report_is_closed, 11);
  }
  // views

  public ActivityChatReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityChatReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads a slot fixed by the id map, in the order of the base constructor's
    // parameters. For example, toolbar is slot 2 and btn_send is slot 9. If either side is
    // reordered, a view goes to the wrong field or the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.view.View) bindings[5]
        );
    this.coordinator.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the all-ones initial value; 0x1 is the only flag this class uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears under the lock, so a flag set concurrently is either seen here or kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
