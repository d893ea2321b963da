/*
 * Binds an auto-payment model to the auto-payment screen. The constructor maps the layout's views
 * into fixed slots, and setModel or setVariable stores the model and marks it dirty.
 * executeBindings then reads the model once and pushes its activation flag and formatted strings
 * into the views. A bit mask in mDirtyFlags, guarded by synchronizing on this, records what
 * changed: 0x1 for a new model and 0x2 for a full invalidation. executeBindings takes and clears
 * the mask in one locked step, so a change made during a pass sets fresh bits and causes another
 * pass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;

public class FragmentAutoPaymentBindingImpl extends FragmentAutoPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 8 to 14 are filled by
     * id, while slots 0 to 7 hold the views whose tags the constructor clears afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.srl_content, 10);
        sViewsWithIds.put(R.id.iv_auto_payment, 11);
        sViewsWithIds.put(R.id.tv_auto_payment_activated, 12);
        sViewsWithIds.put(R.id.tv_card_number_desc, 13);
        sViewsWithIds.put(R.id.divider_card_number, 14);
    }

    
    private final FitWindowCoordinatorLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = -1L;
    public FragmentAutoPaymentBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        // 15 is the size of the slot array, one past the highest slot used (14).
        this(bindings, root, mapBindings(bindings, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAutoPaymentBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] viewBindings) {
        super(bindings, root, 0
            , (com.google.android.material.appbar.AppBarLayout) viewBindings[8]
            , (com.google.android.material.button.MaterialButton) viewBindings[7]
            , (com.google.android.material.button.MaterialButton) viewBindings[6]
            , (android.view.View) viewBindings[14]
            , (androidx.constraintlayout.widget.Group) viewBindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) viewBindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) viewBindings[10]
            , (androidx.appcompat.widget.Toolbar) viewBindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) viewBindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) viewBindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) viewBindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) viewBindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) viewBindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) viewBindings[5]
            );
        // Resets the tags on the views in slots 0 to 7 once mapBindings has located them; the
        // views found by id are left alone.
        this.btnDeleteCard.setTag(null);
        this.btnNextStep.setTag(null);
        this.groupAutoPaymentActivated.setTag(null);
        this.mboundView0 = (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) viewBindings[0];
        this.mboundView0.setTag(null);
        this.tvActivatedDate.setTag(null);
        this.tvCardNumber.setTag(null);
        this.tvEnableAutoPayment.setTag(null);
        this.tvMonthlyFeeInfo.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the model variable, the same id that setModel passes to notifyPropertyChanged;
        // any other id is refused with false.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.payments.AutoPayment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.payments.AutoPayment Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR-ing keeps a full-invalidation bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during this pass is not lost
            // but queued for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsActivate = false;
        java.lang.String modelGetFormattedMonthlyFeeInfo = null;
        java.lang.String modelGetFormattedActivateDate = null;
        java.lang.String modelGetFormattedCardNumber = null;
        com.dordatec.gulfstream.models.payments.AutoPayment model = mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsActivate = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxModelIsActivate1 = false;

        // Mask 0x3 covers both a new model (0x1) and invalidateAll (0x2). With a null model the
        // defaults stay: modelIsActivate is false and every text is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.getFormattedMonthlyFeeInfo()
                    modelGetFormattedMonthlyFeeInfo = model.getFormattedMonthlyFeeInfo();
                    // read model.isActivate()
                    modelIsActivate = model.isActivate();
                    // read model.getFormattedActivateDate()
                    modelGetFormattedActivateDate = model.getFormattedActivateDate();
                    // read model.getFormattedCardNumber()
                    modelGetFormattedCardNumber = model.getFormattedCardNumber();
                }


                // read !model.isActivate()
                androidxDatabindingViewDataBindingSafeUnboxModelIsActivate = !modelIsActivate;

                // read !model.isActivate()
                androidXDatabindingViewDataBindingSafeUnboxModelIsActivate1 = !modelIsActivate;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: if isActivate is true, the delete button and the activated group get true,
            // while the negated copies pass false for the next-step button and the enable prompt.
            // An inactive or null model reverses each of these.
            com.briletec.databinding.BindingAdapterKt.setVisibility(this.btnDeleteCard, modelIsActivate);
            com.briletec.databinding.BindingAdapterKt.setVisibility(this.btnNextStep, androidXDatabindingViewDataBindingSafeUnboxModelIsActivate1);
            com.briletec.databinding.BindingAdapterKt.setVisibility(this.groupAutoPaymentActivated, modelIsActivate);
            // The activation date, card number and monthly fee text come from the model's
            // formatted getters unchanged, or null when there is no model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActivatedDate, modelGetFormattedActivateDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardNumber, modelGetFormattedCardNumber);
            com.briletec.databinding.BindingAdapterKt.setVisibility(this.tvEnableAutoPayment, androidxDatabindingViewDataBindingSafeUnboxModelIsActivate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonthlyFeeInfo, modelGetFormattedMonthlyFeeInfo);
        }
    }
}
