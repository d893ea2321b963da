/*
 * Concrete binding for the device item. It stores the looked-up views and sets the icon's
 * background and the name text from the model on each rebind. A bit mask guarded by this object's
 * lock records pending work. setModel sets 0x1 and invalidateAll sets 0x2, and each then schedules
 * a rebind. executeBindings takes and clears the mask, then applies both values whenever either
 * bit is present.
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

public class ItemAddDeviceBindingImpl extends ItemAddDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps the arrow's id to slot 3, so mapBindings collects the arrow even though nothing binds
    // it.
    sViewsWithIds.put(R.id.iv_arrow, 3);
  }
  // views
  @NonNull
  private final AppCompatTextView mboundView2;

  public ItemAddDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fills a four-slot array: slot 0 is the root, slot 1 the icon, slot 2 the name text, slot 3
    // the arrow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    // Removes the tags that mapBindings used to locate these views.
    this.item.setTag(null);
    this.ivIcon.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    // Attaches this binding to the root view for later bind lookups.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones starting value with just the full-refresh bit, so the first pass
        // applies every binding.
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
    // Id 1 is the model, the id that setModel notifies. Other ids give false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.Device) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.Device Model) {
    // The model is stored before the dirty bit is set, so the pending pass sees the new value.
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
      // Reading and zeroing under the lock means a setModel arriving mid-pass sets a new bit and
      // is handled by the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelName = null;
    android.graphics.drawable.Drawable modelIcon = null;
    com.dordatec.gulfstream.models.Device model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {



                // When the model is null, both name and icon stay null, so the icon background and
                // the text are set from null values.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.icon
                    modelIcon = model.getIcon();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // The icon is shown as the view background, not as its image source.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivIcon, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
