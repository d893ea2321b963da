/*
 * Locates the views of item_camera by id and hands them to the base class; the layout binds no
 * expressions. The dirty flag still follows the binding lifecycle. invalidateAll sets bit 0x1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether that has
 * happened yet.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemCameraBindingImpl extends ItemCameraBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id gets a slot from 1 to 13. Slot 0 is the root, so the lookup array needs 14 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_to_list, 1);
    sViewsWithIds.put(R.id.cl_content, 2);
    sViewsWithIds.put(R.id.iv_photo, 3);
    sViewsWithIds.put(R.id.v_background, 4);
    sViewsWithIds.put(R.id.iv_play, 5);
    sViewsWithIds.put(R.id.iv_progress, 6);
    sViewsWithIds.put(R.id.tv_no_signal, 7);
    sViewsWithIds.put(R.id.tv_empty, 8);
    sViewsWithIds.put(R.id.iv_icon, 9);
    sViewsWithIds.put(R.id.tv_name, 10);
    sViewsWithIds.put(R.id.iv_motion, 11);
    sViewsWithIds.put(R.id.iv_bundle, 12);
    sViewsWithIds.put(R.id.sw_item, 13);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by position, not in numeric order, to match the base constructor's
    // parameter order. For example, ivBundle comes from slot 12 and ivIcon from slot 9.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (com.gallarix.controls.ImageViewEx) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (com.gallarix.controls.ImageViewEx) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Only the root carries a binding tag to clear. All other views are found by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs after the field initialisers, replacing the all-ones start value with bit 0x1.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from construction until the first executeBindings, then false until the next
    // invalidateAll.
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
    // No observable fields exist, so nothing is marked dirty here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Only the reset matters. With no bound expressions, the copied value is not used further.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
