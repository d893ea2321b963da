/*
 * Connects the item_event layout's inflated views to the ItemEventBinding fields and tracks
 * whether a rebind is pending. The public constructor walks the view tree once through
 * mapBindings, which uses sViewsWithIds to place each view with an id at a fixed slot in an array.
 * The private constructor then casts those slots into the base class fields, attaches the binding
 * to the root and requests the first rebind. The layout binds no data, so a rebind only clears
 * mDirtyFlags.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemEventBindingImpl extends ItemEventBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to the slot its view takes in the bindings array; slot 0 is the root
    // FrameLayout, so these ten ids fill slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_action, 1);
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.iv_icon, 3);
    sViewsWithIds.put(R.id.iv_avatar, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.tv_event, 6);
    sViewsWithIds.put(R.id.tv_date, 7);
    sViewsWithIds.put(R.id.iv_photo, 8);
    sViewsWithIds.put(R.id.iv_play, 9);
    sViewsWithIds.put(R.id.iv_dot, 10);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 is the array size: the root plus ten id slots. It must stay one more than the highest
    // slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example, the
    // avatar comes from slot 4, the icon from slot 3 and the dot view from slot 10.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (com.briletec.ui.controls.ImageViewEx) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (com.briletec.ui.controls.ImageViewEx) bindings[3]
        , (com.briletec.ui.controls.ImageViewEx) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag on the root FrameLayout that mapBindings read; setRootTag then attaches this
    // binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. The field starts with every bit set, and this narrows it to
      // 0x1, the one dirty bit this layout uses.
      mDirtyFlags = 0x1L;
    }
    // Only schedules the pass, so hasPendingBindings reports true until executeBindings runs.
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
    // This layout declares no variables; both arguments are ignored and the result is always true.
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
      // Resetting under the lock makes hasPendingBindings return false afterwards; no view
      // property is written from data.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
