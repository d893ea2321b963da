/*
 * Places the payment-history row's views into the base class and writes an OperationHistoryModel's
 * formatted date, description and value into three text views. The Barrier is found by id rather
 * than through a tag and is never written to. Flag 0x1 records setModel and flag 0x2 records
 * invalidateAll. executeBindings takes and clears them under the lock and then sets all three
 * texts, or sets them to null when the model is null.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.OperationHistoryModel;

public class ItemPaymentHistory2BindingImpl extends ItemPaymentHistory2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The Barrier is mapped by its id to slot 4, the last slot of the 5-slot array, and the
    // constructor reads it from bindings[4].
    sViewsWithIds.put(R.id.barrier, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemPaymentHistory2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 is the root ConstraintLayout, slots 1 to 3 are the name, value and date texts, and
    // slot 4 is the Barrier.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemPaymentHistory2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the base constructor: barrier from slot 4, then tvDate 3, tvName
    // 1 and tvValue 2, so the slot numbers do not run in argument order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvDate.setTag(null);
    this.tvName.setTag(null);
    this.tvValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask, so a full refresh rewrites all three texts.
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
    // Variable id 1 is the model; any other id is refused with false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.payments.OperationHistoryModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable OperationHistoryModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // OR keeps a pending full refresh; notifyPropertyChanged(1) then tells listeners of the
      // model property before requestRebind.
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
      // Taking and clearing the flags in one locked step means a setModel during binding starts
      // another pass instead of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.text.SpannableStringBuilder modelFormattedValue = null;
    com.dordatec.gulfstream.models.payments.OperationHistoryModel model = mModel;
    java.lang.String modelFormattedDescr = null;
    java.lang.String modelFormattedDate = null;

    // Either a model change (0x1) or invalidateAll (0x2) passes the 0x3 test.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model all three locals stay null, and every text view is set to null.
        if (model != null) {
          // read model.formattedValue
          modelFormattedValue = model.getFormattedValue();
          // read model.formattedDescr
          modelFormattedDescr = model.getFormattedDescr();
          // read model.formattedDate
          modelFormattedDate = model.getFormattedDate();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // formattedDescr goes to tvName and formattedValue to tvValue, so the field names do not
      // match the getter names one to one.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, modelFormattedDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelFormattedDescr);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, modelFormattedValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
