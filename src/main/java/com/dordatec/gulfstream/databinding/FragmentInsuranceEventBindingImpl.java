/*
 * Concrete binding for fragment_insurance_event, which holds plain views and one included
 * item_insurance_event binding. mapBindings fills twelve slots: 0 is the root, 1 the included
 * binding, and 2 to 11 the id-bearing views. After the casts, the included binding is attached as
 * a child. From then on invalidation, pending checks, lifecycle owner and execution are forwarded
 * to btnItem. Two flag bits are used: 0x1 for a change reported by observed field 0, and 0x2 for a
 * full invalidation.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.BR;
import com.dordatec.gulfstream.R;

public class FragmentInsuranceEventBindingImpl extends FragmentInsuranceEventBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 12 is the slot count, the same value passed to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The view in slot 0 holds one include tagged item_insurance_event; its binding goes into slot
    // 1 and is built from R.layout.item_insurance_event.
    sIncludes.setIncludes(0
        , new String[]{"item_insurance_event"}
        , new int[]{1}
        , new int[]{R.layout.item_insurance_event});
    sViewsWithIds = new SparseIntArray();
    // Plain views start at slot 2 because slots 0 and 1 are taken by the root and the included
    // binding.
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.cl_content, 4);
    sViewsWithIds.put(R.id.tv_polise_name, 5);
    sViewsWithIds.put(R.id.il_polise_number, 6);
    sViewsWithIds.put(R.id.et_polise_number, 7);
    sViewsWithIds.put(R.id.il_validity_polise, 8);
    sViewsWithIds.put(R.id.et_validity_polise, 9);
    sViewsWithIds.put(R.id.space, 10);
    sViewsWithIds.put(R.id.group_my_polise, 11);
  }
  // views

  public FragmentInsuranceEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentInsuranceEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 gives a single observed-field slot, the one onFieldChange handles as
    // case 0.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.dordatec.gulfstream.databinding.ItemInsuranceEventBinding) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (android.widget.Space) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // Marks btnItem as contained in this binding, which is what lets executeBindingsOn below run
    // its pending work within this binding's pass.
    setContainedBinding(this.btnItem);
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is kept apart from 0x1, which onFieldChange sets; the included binding is
      // invalidated too, so both have work pending.
      mDirtyFlags = 0x2L;
    }
    btnItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so callers waiting on this binding do not
    // miss an update inside btnItem.
    if (btnItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The same owner goes to btnItem so both bindings follow one lifecycle.
    btnItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only a BR._all change counts: flags at 0x2 become 0x3 and true asks for a rebind, while
        // any other fieldId returns false and leaves the flags alone.
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The layout has no expressions of its own, so the pass consists only of running btnItem's
    // pending bindings.
    executeBindingsOn(btnItem);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
