/*
 * Binds activity_debt's views and pushes a DebtModel's texts, color and visibilities into them.
 * setModel stores the model, sets flag 0x1 and asks for a rebind, while invalidateAll sets flag
 * 0x2. executeBindings clears both flags under the lock. If either flag was set and a model is
 * present, it copies eight values from the model into six text views. With a null model nothing is
 * written, so the views keep what they showed before.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityDebtBindingImpl extends ActivityDebtBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids start at slot 2 because slot 0 is the root coordinator and slot 1 is the
    // ConstraintLayout kept in mboundView1. The highest slot is 17, which is why mapBindings is
    // given 18.
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.iv_icon, 3);
    sViewsWithIds.put(R.id.tv_label, 4);
    sViewsWithIds.put(R.id.tv_object_name, 5);
    sViewsWithIds.put(R.id.tv_agreement_number, 6);
    sViewsWithIds.put(R.id.tv_debt, 7);
    sViewsWithIds.put(R.id.tv_message, 8);
    sViewsWithIds.put(R.id.tv_alert, 9);
    sViewsWithIds.put(R.id.tv_descr, 10);
    sViewsWithIds.put(R.id.btn_more, 11);
    sViewsWithIds.put(R.id.btn_card_payment, 12);
    sViewsWithIds.put(R.id.iv_google_pay, 13);
    sViewsWithIds.put(R.id.btn_google_pay, 14);
    sViewsWithIds.put(R.id.group_google_pay, 15);
    sViewsWithIds.put(R.id.v_samsung_pay, 16);
    sViewsWithIds.put(R.id.btn_samsung_pay, 17);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public ActivityDebtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityDebtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order, not slot order. For instance, the
    // first argument is slot 12 (btn_card_payment) and the last is slot 16 (v_samsung_pay, a
    // FrameLayout).
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[17]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.constraintlayout.widget.Group) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.FrameLayout) bindings[16]
        );
    this.coordinator.setTag(null);
    // Slot 1 has no entry in the id map, so mapBindings found this layout by its binding tag; that
    // tag is cleared right after.
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidate bit, kept apart from the model bit 0x1, although
      // executeBindings treats the two alike.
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
    // 1 is the variable id for model; any other id is reported as not set by returning false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.payments.DebtModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.payments.DebtModel model) {
    this.mModel = model;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll; for example, 0x2 | 0x1 gives 0x3 until the
      // next executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that variable 1 changed before the views are refreshed.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.payments.DebtModel model = mModel;
    // The 0x3 mask matches either bit, so both a new model and a full invalidate lead to the
    // updates below.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      this.tvObjectName.setText(model.getObjectName());
      this.tvAgreementNumber.setText(model.getMultiPanelName());
      this.tvDebt.setText(model.getFormattedAmount());
      this.tvDebt.setTextColor(model.getDebtColor());
      this.tvMessage.setText(model.getFormattedMessage());
      this.tvAlert.setVisibility(model.getAlertNotifyVisibility());
      this.tvDescr.setText(model.getAdditionalMessage());
      this.tvDescr.setVisibility(model.getDescrVisibility());
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
