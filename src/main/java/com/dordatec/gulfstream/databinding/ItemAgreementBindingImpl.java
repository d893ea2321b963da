/*
 * Concrete binding for the agreement card. It places six views from the inflated tree into fields
 * and, on each rebind, shows the model's icon, name and status. setModel and invalidateAll set
 * bits in a mask under this object's lock and schedule a rebind. executeBindings takes and clears
 * the mask and refreshes all three views when the model bit 0x1 or the full-refresh bit 0x2 is
 * set. The root FrameLayout is kept only here, because the base class does not expose it.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemAgreementBindingImpl extends ItemAgreementBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The card and the more button carry no bindings. Their ids are mapped to slots 4 and 5 so
    // mapBindings still collects them.
    sViewsWithIds.put(R.id.card_view, 4);
    sViewsWithIds.put(R.id.btn_more, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fills a six-slot array: slot 0 is the root FrameLayout, slots 1 to 3 are the icon, name and
    // status, and slots 4 and 5 are the card and the more button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
    // Clears the lookup tags on the bound views and the root once they have been found.
    this.ivIcon.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    this.tvStatus.setTag(null);
    // Stores this binding on the root view so bind can find it again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the all-ones starting value to just the full-refresh bit, which makes the first
        // pass apply every binding.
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
    // Id 1 is the model, the id that setModel notifies. Other ids return false, which signals an
    // unknown variable.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.AgreementViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.AgreementViewModel Model) {
    // The field is assigned before the bit is set, so the scheduled pass reads this value.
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
      // Taking and clearing the mask under the lock means a model set during the rest of the pass
      // marks a new bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelName = null;
    java.lang.String modelStatus = null;
    android.graphics.drawable.Drawable modelIcon = null;
    com.dordatec.gulfstream.viewmodels.AgreementViewModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves icon, name and status all null, and each of the three
                // setters receives null.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.icon
                    modelIcon = model.getIcon();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // The icon goes through a project binding adapter, not through a framework one.
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, modelStatus);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
