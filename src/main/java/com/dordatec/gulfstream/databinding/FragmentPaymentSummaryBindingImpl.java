/*
 * Binds the payment-summary layout to a PaymentSummaryModel. The constructor maps twenty slots
 * from the view tree and queues a first pass. setModel, or setVariable with id 1, stores the
 * model, sets a dirty bit and requests a rebind. executeBindings takes the flags under a lock,
 * reads formatted texts and boolean flags from the model, and writes them into five views. Both
 * dirty bits lead to the same update, so a full invalidation and a model change refresh exactly
 * the same views.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletec.databinding.BindingAdapterKt;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel;

public class FragmentPaymentSummaryBindingImpl extends FragmentPaymentSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids fill slots 5 to 19; slot 0 is the root, and slots 1 to 4 hold the views that
        // have bound expressions, which mapBindings locates without this table, so 20 slots are
        // needed in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.iv_photo, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_sub_title, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.btn_cancel_suspension, 11);
        sViewsWithIds.put(R.id.tv_balance_desc, 12);
        sViewsWithIds.put(R.id.divider_sum_top, 13);
        sViewsWithIds.put(R.id.tv_sum_pay_desc, 14);
        sViewsWithIds.put(R.id.iv_notification, 15);
        sViewsWithIds.put(R.id.iv_arrow_next, 16);
        sViewsWithIds.put(R.id.divider_sum_bottom, 17);
        sViewsWithIds.put(R.id.srl_items, 18);
        sViewsWithIds.put(R.id.rv_items, 19);
    }

    public FragmentPaymentSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 feed tvServiceIsStopped, tvBalance, btnValueToPayment and tvSumPay; the
        // remaining casts take their slots from the id table.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.dordatec.gulfstream.controls.AppbarImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags of the mapped views, the root included, before setRootTag records this
        // binding on the root.
        this.btnValueToPayment.setTag(null);
        this.coordinator.setTag(null);
        this.tvBalance.setTag(null);
        this.tvServiceIsStopped.setTag(null);
        this.tvSumPay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending model bit, but because
                // executeBindings tests both bits with the mask 0x3 the pass still updates every
                // view.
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
        // 1 is the variable id of "model"
        if (1 == variableId) {
            // An object of another type throws a ClassCastException here; for any other id the
            // model is left alone and false is returned.
            setModel((PaymentSummaryModel) variable);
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
            // The lock keeps this OR from racing with the copy-and-clear in executeBindings, so a
            // change made during a pass stays marked for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the model property, so observers of this binding learn that getModel has
        // changed.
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
            // The flags are copied and cleared in one locked step, so the rest of the pass works
            // on a snapshot while new changes set fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults apply when the model is null: every text becomes null and every flag false.
        // For example, a pass right after construction sees dirtyFlags 0x2, and 0x2 & 0x3 is
        // non-zero, so the views are cleared until a model arrives.
        boolean modelPaymentWarningVisibility = false;
        boolean modelContractStatusSuspensionCancelVisibility = false;
        boolean modelValueToPaymentIsActive = false;
        android.text.SpannableStringBuilder modelFormattedPaySum = null;
        com.dordatec.gulfstream.models.payments.PaymentSummaryModel model = mModel;
        android.text.SpannableStringBuilder modelFormattedBalance = null;
        android.text.SpannableStringBuilder modelFormattedServiceIsStopped = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model skips every read, and the defaults above go to the views.
                if (model != null) {
                    // read model.formattedPaySum
                    modelFormattedPaySum = model.getFormattedPaySum();
                    // read model.paymentWarningVisibility
                    modelPaymentWarningVisibility = model.getPaymentWarningVisibility();
                    // read model.valueToPaymentIsActive
                    modelValueToPaymentIsActive = model.getValueToPaymentIsActive();
                    // read model.formattedBalance
                    modelFormattedBalance = model.getFormattedBalance();
                    // read model.formattedServiceIsStopped
                    modelFormattedServiceIsStopped = model.getFormattedServiceIsStopped();
                    // read model.contractStatus.suspension.cancelVisibility
                    modelContractStatusSuspensionCancelVisibility = model.getContractStatus() != null
                            && model.getContractStatus().getSuspension() != null
                            && model.getContractStatus().getSuspension().getCancelVisibility();
                }
        }
        // All six view updates depend on the model alone, so they share the same check.
        if ((dirtyFlags & 0x3L) != 0) {

            // Only clickability follows the flag; the view's enabled state and appearance are left
            // unchanged.
            this.btnValueToPayment.setClickable(modelValueToPaymentIsActive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, modelFormattedBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceIsStopped, modelFormattedServiceIsStopped);
            // The same text view gets both its text and the payment-warning flag, so its content
            // and its presence are updated in the same pass.
            BindingAdapterKt.setPresence(this.tvServiceIsStopped, modelPaymentWarningVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSumPay, modelFormattedPaySum);
            BindingAdapterKt.setPresence(this.btnCancelSuspension, modelContractStatusSuspensionCancelVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
