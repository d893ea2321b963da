/*
 * Turns the main fragment's inflated view tree into typed view fields. It binds no data: no
 * variable is accepted and executeBindings only clears the pending state. The public constructor
 * has mapBindings fill a 23-slot array, with the root coordinator in slot 0 and slots 1 to 22 from
 * the id table. The private constructor then casts each slot to the type the superclass
 * constructor expects, marks the root and queues a first rebind.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slots run from 1 to 22 because slot 0
    // belongs to the root coordinator, which is found by its tag rather than by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.toolbar_content, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_sub_title, 5);
    sViewsWithIds.put(R.id.tv_large_title, 6);
    sViewsWithIds.put(R.id.tv_large_sub_title, 7);
    sViewsWithIds.put(R.id.iv_photo, 8);
    sViewsWithIds.put(R.id.btn_status, 9);
    sViewsWithIds.put(R.id.status_progress, 10);
    sViewsWithIds.put(R.id.tv_status, 11);
    sViewsWithIds.put(R.id.tv_name, 12);
    sViewsWithIds.put(R.id.tv_last_update, 13);
    sViewsWithIds.put(R.id.tv_in_progress_part_1, 14);
    sViewsWithIds.put(R.id.tv_in_progress_part_2, 15);
    sViewsWithIds.put(R.id.iv_motion, 16);
    sViewsWithIds.put(R.id.tv_motion, 17);
    sViewsWithIds.put(R.id.btn_expand, 18);
    sViewsWithIds.put(R.id.v_events_header, 19);
    sViewsWithIds.put(R.id.btn_events_history, 20);
    sViewsWithIds.put(R.id.srl_items, 21);
    sViewsWithIds.put(R.id.rv_items, 22);
  }
  // views

  public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 23 passed here is the highest slot (22) plus one. A view added to the table with a new
    // slot needs this count raised to match, or its slot falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's parameter order, not slot order; for example
    // bindings[20] is passed before bindings[18]. A swap between two AppCompatTextView slots would
    // compile and silently exchange the fields. A swap between different view types throws
    // ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[20]
        , (com.google.android.material.button.MaterialButton) bindings[18]
        , (com.gallarix.controls.ImageViewEx) bindings[9]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (com.dordatec.gulfstream.controls.AppbarImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
        , (com.dordatec.gulfstream.controls.StatusProgress) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[19]
        );
    // The coordinator's layout tag is used to find it during mapping and is cleared once the field
    // holds it. setRootTag then records this binding on the root view.
    this.coordinator.setTag(null);
    setRootTag(root);
    // Runs last so that the rebind it requests sees every view field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one flag bit exists because there are no variables, so 0x1 stands for "rebind
      // everything".
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means a rebind is still queued. There are no child bindings whose state
      // also has to be checked.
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
    // No observable fields are registered, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the same lock the setters use. Clearing them is this
    // method's only effect, because no view here takes bound data.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
