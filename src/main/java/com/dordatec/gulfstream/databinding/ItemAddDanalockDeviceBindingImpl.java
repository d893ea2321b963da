/*
 * Concrete binding for the same item. It places the inflated views into fields, tracks pending
 * work in a bit mask, and writes the model's name into a text view on each rebind. setModel and
 * invalidateAll set bits under a lock and schedule a rebind. executeBindings later takes and
 * clears those bits, reads the model and updates the text. Bit 0x1 marks a new model and bit 0x2
 * marks a full refresh.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemAddDanalockDeviceBindingImpl extends ItemAddDanalockDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the icon's id to array slot 2, so mapBindings finds the icon even though no expression
    // binds it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 2);
  }
  // views
  @NonNull
  private final AppCompatTextView mboundView1;

  public ItemAddDanalockDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array: slot 0 is the root container, slot 1 the bound text
    // view, slot 2 the icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemAddDanalockDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    // Clears the tags that mapBindings used to find these views, leaving the tags free for other
    // use.
    this.item.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root, so a later bind on the same view can return it.
    setRootTag(root);
    // Makes the first pass run even if setModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing replaces the all-ones starting value, leaving only the
        // full-refresh bit.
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
    // Id 1 is the model, the same id that setModel notifies. Any other id returns false, telling
    // the caller this layout lacks that variable.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.devices.lock.SmartLock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.devices.lock.SmartLock Model) {
    // The field is written before the flag is set, so the scheduled pass reads the new model.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
      // Takes a snapshot and clears it under the lock. If setModel runs later in this method, it
      // sets a fresh bit and schedules another pass, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelName = null;
    com.dordatec.gulfstream.models.devices.lock.SmartLock model = mModel;

    // For example, after only setModel the mask gives 0x1 & 0x3 = 1, and the name is read.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, modelName stays null and setText receives null.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
