/*
 * Concrete binding for item_contract_stop that renders a SuspenseContract. It sets a status
 * background on a plain View, four texts (period, remaining days, creation date and reason) and
 * the visibility of the edit and cancel buttons. mapBindings fills eight slots: the root at 0, the
 * bound views at 1 to 5, and the edit and cancel buttons, found by id, at 6 and 7. setModel sets
 * dirty bit 0x1 and requests a rebind, and executeBindings writes all the views in one pass.
 * Unlike the view-model bindings in this package, a null model leaves the views unchanged rather
 * than clearing them.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemContractStopBindingImpl extends ItemContractStopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Edit is slot 6 and cancel is slot 7. The super call passes them in reverse order, cancel
    // first, to match the base constructor.
    sViewsWithIds.put(R.id.btn_edit, 6);
    sViewsWithIds.put(R.id.btn_cancel, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.view.View mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView3;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView4;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView5;

  public ItemContractStopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots, 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemContractStopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 requests a full write on the next pass, but nothing is written until a model exists,
      // because executeBindings skips a null model.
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
    // For this layout, variable id 1 is the model, whereas the view-model layouts above use 2.
    // Other ids return false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.suspensions.SuspenseContract) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.suspensions.SuspenseContract model) {
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 matches the id that setVariable accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields means nothing is observed. A change inside the SuspenseContract shows only
    // after setModel or invalidateAll is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are cleared even when the model is null, so a pass with no model consumes the
      // pending update.
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.suspensions.SuspenseContract model = mModel;
    // Both conditions must hold. For example, after invalidateAll with no model, 0x2 & 0x3 = 2 but
    // the model is null, so nothing is written and the views keep what they last showed.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, model.getStatusBackground());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, model.getPeriodText());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, model.getRemainDays());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, model.getCreatedAtText());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, model.getReason());
      // getEditVisibility is passed straight to setVisibility, so it must return one of the View
      // visibility constants.
      this.btnEdit.setVisibility(model.getEditVisibility());
      // getCancelVisibility is a boolean. False maps to GONE, so the hidden cancel button takes no
      // space in the layout.
      this.btnCancel.setVisibility(model.getCancelVisibility() ? View.VISIBLE : View.GONE);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
