/*
 * Fills the ItemEventTypeBinding fields from the item_event_type view tree and keeps a single
 * pending-rebind flag. mapBindings scans the tree once, putting each view with an id at the slot
 * sViewsWithIds gives it. The private constructor casts the slots into the base class fields,
 * attaches the binding to the root and requests the first pass. No data is bound, so
 * executeBindings only clears the flags.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemEventTypeBindingImpl extends ItemEventTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids take slots 1 to 5, and slot 0 holds the root FrameLayout, which is why the array
    // size below is 6.
    sViewsWithIds.put(R.id.btn_select, 1);
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.iv_icon, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.cb_select, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemEventTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemEventTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base class parameters, not the slots. For example, the checkbox is the
    // second argument but comes from slot 5, and the icon comes from slot 3.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
        , (com.briletec.ui.controls.ImageViewEx) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag read during mapping before setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the all-ones starting value with 0x1, the only dirty bit this layout uses.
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
    // This layout has no variables, so both arguments are ignored and true is always returned.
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
      dirtyFlags = mDirtyFlags;
      // Once this is zero, hasPendingBindings reports false until invalidateAll sets the bit
      // again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
