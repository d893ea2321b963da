/*
 * Implements the contract-stop header binding with a 64-bit dirty mask guarded by the instance
 * lock. setModel sets bit 0x1 and invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings later takes and clears the mask, then copies the model's days text and banner
 * visibility into the views. The constructor maps three views into an array, clears the tags used
 * to find them and then invalidates, so that the first frame renders the model.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemContractStopHeaderBindingImpl extends ItemContractStopHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the banner button is found by id and takes slot 2; slots 0 and 1, the root and the text
    // view, are located through their binding tags.
    sViewsWithIds.put(R.id.btn_banner, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;

  public ItemContractStopHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the array length, covering slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemContractStopHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tag that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Runs last so that every view field is assigned before a rebind can be scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assignment overwrites the whole mask; any pending 0x1 bit is dropped, but the 0x3
      // test in executeBindings still fires on 0x2.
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
    // Id 1 is the model variable, the same id that setModel passes to notifyPropertyChanged; any
    // other id returns false so that the caller knows this layout lacks that variable.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel model) {
    this.mModel = model;
    synchronized(this) {
      // Bit 0x1 is ORed in so that a pending invalidation bit (0x2) survives.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners that the @Bindable model has changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and zeroed under the lock, so a setModel call made during binding sets a
      // fresh bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel model = mModel;
    // Example: after setModel the mask is 0x1, and 0x1 & 0x3 is nonzero, so the views are written;
    // with a null model the views keep their previous text and visibility.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, model.getDaysText());
      // The getter's int goes straight to setVisibility, so it is expected to be VISIBLE,
      // INVISIBLE or GONE.
      this.btnBanner.setVisibility(model.getBannerVisibility());
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
