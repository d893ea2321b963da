/*
 * Fills four text views of a quality-state item from an AirQualityState. Name and period are shown
 * as returned; description and action are string resource ids resolved through the root view's
 * Context. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the object lock and rewrites all four
 * texts if either bit was set. A null model clears every text.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemQualityStateDescrBindingImpl extends ItemQualityStateDescrBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // mapBindings is asked for seven slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_period, 3);
    sViewsWithIds.put(R.id.tv_descr, 4);
    sViewsWithIds.put(R.id.tv_action, 5);
    sViewsWithIds.put(R.id.v_line, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemQualityStateDescrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemQualityStateDescrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parameter order of the super call, not slot order: slot 5
    // (tv_action) is passed before slot 4 (tv_descr).
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root view's tag is no longer needed once the view has been mapped, so it is cleared.
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so a later bind call on the same view can find it.
    setRootTag(root);
    // The mDirtyFlags initializer runs after super() returns, so this call is the last word on the
    // starting flags: they become 0x2, and the first pass fills every text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for "everything". Plain assignment is enough because this bit already
      // forces the full update.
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
    // Id 1 is the only id routed to setModel. Any other id returns false and changes nothing. A
    // value of the wrong type fails the cast with ClassCastException.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.devices.air.AirQualityState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.devices.air.AirQualityState model) {
    this.mModel = model;
    synchronized(this) {
      // Bit 0x1 records a model change. It is ORed in, so a pending 0x2 is kept.
      mDirtyFlags |= 0x1L;
    }
    // Listeners of property 1 are told first, then executeBindings is scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, since the constructor passes 0 as the field count.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setModel that arrives during the update sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.devices.air.AirQualityState model = mModel;
    // The mask 0x3 covers both bits. After setModel alone the flags are 0x1, and 0x1 & 0x3 is
    // nonzero, so the texts update.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, model != null ? model.getName() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeriod, model != null ? model.getPeriod() : null);
      // getString throws Resources.NotFoundException if the id does not name a string resource.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, model != null ? getRoot().getContext().getString(model.getDescrId()) : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAction, model != null ? getRoot().getContext().getString(model.getActionId()) : null);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
