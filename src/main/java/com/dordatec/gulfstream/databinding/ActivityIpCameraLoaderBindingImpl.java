/*
 * Binds the loader screen layout, which has no variables or expressions, so a bind pass only
 * clears the pending-work flag. The constructor maps the single root view, clears its binding tag
 * and schedules that pass.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityIpCameraLoaderBindingImpl extends ActivityIpCameraLoaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views outside the root need lookup, so no id map is needed.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1 so hasPendingBindings is true until the first pass clears it; bit 0x1 marks a
   * full rebind.
   */
  private long mDirtyFlags = -1L;
  public ActivityIpCameraLoaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 1 slot: only the root CoordinatorLayout at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ActivityIpCameraLoaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
    // Clears the tag mapBindings used to find the root, which frees it for other use.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The only flag this binding uses, set so the next pass clears the pending state.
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
    // No observable fields are registered, so there are no changes to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so the pass only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
}
