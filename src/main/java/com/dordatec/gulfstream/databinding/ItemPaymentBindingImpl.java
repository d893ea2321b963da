/*
 * Places the item_payment views into the base class and writes a Payment's name and formatted cost
 * into two text views. Flag 0x1 records a setModel call and flag 0x2 records invalidateAll.
 * executeBindings takes and clears both under the lock, reads the model once, and sets both texts
 * whenever either bit was set.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPaymentBindingImpl extends ItemPaymentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, all three views are located through their binding tags, which are cleared in
    // the constructor.
    sViewsWithIds = null;
  }

  public ItemPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 3 slots: slot 0 is clContent, which is also the root, slot 1 is tvName and
    // slot 2 is tvValue.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
    );
    this.clContent.setTag(null);
    this.tvName.setTag(null);
    this.tvValue.setTag(null);
    setRootTag(root);
    // Flag 0x2 makes the first binding pass clear both texts even before any Payment is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 1, the Payment model, is accepted; any other id returns false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.payments.Payment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.payments.Payment Model) {
    this.mModel = Model;
    synchronized(this) {
      // OR keeps a pending full-refresh bit rather than replacing it.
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
    synchronized (this) {
      // The flags are taken and cleared in one locked step so that a setModel during binding
      // schedules a fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelName = null;
    android.text.SpannableStringBuilder modelFormattedCost = null;
    com.dordatec.gulfstream.models.payments.Payment model = mModel;

    // Mask 0x3 covers both a model change and invalidateAll, so either one leads to both texts
    // being rewritten.
    if ((dirtyFlags & 0x3L) != 0) {



        // For a null Payment, both locals stay null and both text views are set to null.
        if (model != null) {
          // read model.name
          modelName = model.getName();
          // read model.formattedCost
          modelFormattedCost = model.getFormattedCost();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, modelFormattedCost);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): model
    flag 1 (0x2L): null
flag mapping end*/
}
