/*
 * Binds the views of the soft-add-help layout and accepts a SoftAddHelpViewModel as its only
 * variable, under variable id 1. setVariable routes that id to setModel, which stores the model,
 * sets dirty bit 0x1, notifies observers of property 1 and schedules a rebind. invalidateAll sets
 * bit 0x2 instead. Both bits collect in mDirtyFlags under the object's lock until executeBindings
 * takes and clears them.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivitySoftAddHelpBindingImpl extends ActivitySoftAddHelpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is held by a LinearLayout that is not in this map, so the mapped ids start at slot 2.
    // Eight slots cover indices 0 to 7.
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.iv_photo, 4);
    sViewsWithIds.put(R.id.tv_message, 5);
    sViewsWithIds.put(R.id.cb_indicator, 6);
    sViewsWithIds.put(R.id.btn_next, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public ActivitySoftAddHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivitySoftAddHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        );
    this.coordinator.setTag(null);
    // Read from slot 1 after super returns, then its marker tag is cleared like the root's.
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit, which keeps it apart from the model's bit 0x1.
      mDirtyFlags = 0x2L;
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
    // Variable id 1 is the model. A value of another type throws ClassCastException, and any other
    // id returns false to show the value was not taken.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel model) {
    // The model is stored before its bit is set. For example, right after construction the flags
    // are 0x2; setModel raises them to 0x3, and the next pass clears them to 0.
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 1 that setVariable accepts, so listeners on this binding learn that the
    // model property changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes the combined bits and resets them in one locked step, so hasPendingBindings turns
    // false until the next setModel or invalidateAll.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
