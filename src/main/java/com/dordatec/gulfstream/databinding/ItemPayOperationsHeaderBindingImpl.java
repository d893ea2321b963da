/*
 * Places the nine views of the pay-operations header into the base class and copies
 * PaymentSummaryModel values into them: three texts, one image and the clickable state of five
 * buttons. mDirtyFlags uses two bits: 0x1 is set by setModel and 0x2 by invalidateAll.
 * executeBindings takes and clears those bits under the lock, reads each model getter once, then
 * writes to the views. A null model leaves every value at its default, so the texts and the image
 * become null and the five buttons become unclickable.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.models.payments.PaymentSummaryModel;

public class ItemPayOperationsHeaderBindingImpl extends ItemPayOperationsHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, mapBindings fills all ten slots from the views' binding tags, which the
    // constructor clears afterwards.
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemPayOperationsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 10 slots: slot 0 is the root ConstraintLayout and slots 1 to 9 are the nine
    // views in the order the constructor casts them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemPayOperationsHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index is tied to one view, for example btnPay in slot 1, tvMonthlyPay in slot 3 and
    // appCompatTextView in slot 8. A wrong index can cast the wrong view type, or silently swap
    // two CardViews such as slots 2 and 4.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.appCompatTextView.setTag(null);
    this.btnActivateAutoPayment.setTag(null);
    this.btnMonthlyFee.setTag(null);
    this.btnOperationsHistory.setTag(null);
    this.btnPay.setTag(null);
    this.btnReturnToSecurity.setTag(null);
    this.ivAutoPayment.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvEndCardNumber.setTag(null);
    this.tvMonthlyPay.setTag(null);
    setRootTag(root);
    // invalidateAll here sets flag 0x2 so the first executeBindings writes to every view even
    // before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 means a full refresh; it falls inside the 0x3 mask that executeBindings tests, so
        // the views are rewritten even when the model itself has not changed.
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
    // Variable id 1 is the model; any other id returns false so the caller knows this binding did
    // not accept it.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.payments.PaymentSummaryModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable PaymentSummaryModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll instead of overwriting it.
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 is the bindable model, so listeners are notified before requestRebind
    // schedules executeBindings.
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
      // Copying and zeroing under the lock means a setModel that runs during binding sets new bits
      // and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelFormattedAutoPay = null;
    boolean modelIsClickable = false;
    com.dordatec.gulfstream.models.payments.PaymentSummaryModel model = mModel;
    java.lang.String modelFormattedEndCard = null;
    android.text.SpannableStringBuilder modelFormattedMonthlyPay = null;
    android.graphics.drawable.Drawable modelSrcAutoPay = null;

    // The 0x3 mask passes for either bit. For example, right after construction the flags are 0x2,
    // and 0x2 & 0x3 = 2, so the views are updated even with a null model.
    if ((dirtyFlags & 0x3L) != 0) {



        if (model != null) {
          // read model.formattedAutoPay
          modelFormattedAutoPay = model.getFormattedAutoPay();
          // read model.isClickable
          modelIsClickable = model.isClickable();
          // read model.formattedEndCard
          modelFormattedEndCard = model.getFormattedEndCard();
          // read model.formattedMonthlyPay
          modelFormattedMonthlyPay = model.getFormattedMonthlyPay();
          // read model.srcAutoPay
          modelSrcAutoPay = model.getSrcAutoPay();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView, modelFormattedAutoPay);
      // The single isClickable value drives all five buttons together, so they are all enabled for
      // clicks or all disabled at once.
      this.btnActivateAutoPayment.setClickable(modelIsClickable);
      this.btnMonthlyFee.setClickable(modelIsClickable);
      this.btnOperationsHistory.setClickable(modelIsClickable);
      this.btnPay.setClickable(modelIsClickable);
      this.btnReturnToSecurity.setClickable(modelIsClickable);
      com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivAutoPayment, modelSrcAutoPay);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndCardNumber, modelFormattedEndCard);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthlyPay, modelFormattedMonthlyPay);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
