/*
 * Fills the buy-insurance-details views from a BuyPoliseDetailsViewModel. The constructor maps the
 * inflated tree into a slot array, hands the views to the superclass, clears their marker tags and
 * calls invalidateAll so the first pass writes every view. setViewModel and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock, reads all view model getters once, and pushes text, enabled state, visibility and
 * hints to the views. Changes inside the view model are not observed, so views refresh only when
 * the model is set again or invalidateAll runs.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentBuyInsuranceDetailsBindingImpl extends FragmentBuyInsuranceDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 13 to 19 of the bindings array. These views are only looked up by
     * id, while slots 0 to 12 hold views that expressions write to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.cl_content, 15);
        sViewsWithIds.put(R.id.iv_insurance, 16);
        sViewsWithIds.put(R.id.il_polise_cost, 17);
        sViewsWithIds.put(R.id.il_fio_insured, 18);
        sViewsWithIds.put(R.id.btn_pay, 19);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    /**
     * mapBindings walks the view tree into a 20-slot array, from 0 for the root coordinator to 19
     * for btn_pay, and the private constructor reads the views from it.
     */
    public FragmentBuyInsuranceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot that mapBindings assigned. For example, slot 10 is the
     * exposed-amount AutoCompleteTextView and slot 2 is tvValidityInfo.
     */
    private FragmentBuyInsuranceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.AutoCompleteTextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags the layout used to locate bound views, so those tag values do not stay
        // on the views after binding.
        this.coordinator.setTag(null);
        this.etExposedInsuranceAmount.setTag(null);
        this.etFioInsured.setTag(null);
        this.etInsuranceAmount2.setTag(null);
        this.etPoliseCost.setTag(null);
        this.etPoliseStartDate.setTag(null);
        this.etValidityPolise.setTag(null);
        this.ilExposedInsuranceAmount.setTag(null);
        this.ilInsuranceAmount2.setTag(null);
        this.ilPoliseStartDate.setTag(null);
        this.ilValidityPolise.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvValidityInfo.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 1 rather than OR-ing it in. Any value that touches bit 0 or 1
     * triggers the full write in executeBindings, so nothing pending is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings clears the flags, and again
     * after every setViewModel or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only property id 2, the view model, is accepted and any other id returns false. A value of
     * another type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set. This keeps an executeBindings run that
     * sees bit 0 from reading a stale model.
     */
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always false, since the constructor passed 0 tracked fields. Property changes inside the
     * view model therefore never cause a rebind on their own.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and reset inside the lock. A setViewModel call made while views are
     * being written then sets bits for a later pass instead of being erased.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel viewModel = mViewModel;
        boolean viewModelIsInsuranceByDay = false;
        boolean viewModelIsInsuranceByDayNot = false;
        boolean viewModelIsInsuranceLiability = false;
        boolean viewModelIsInsuranceLiabilityNot = false;
        java.lang.String viewModelFioInsurant = null;
        java.lang.String viewModelValidityPolise = null;
        java.lang.String viewModelPoliseStartDateFormatted = null;
        com.dordatec.gulfstream.models.insurance.PoliseType viewModelPoliseType = null;
        java.lang.String viewModelValidityPoliseHint = null;
        java.lang.String viewModelInsuranceAmountFormatted = null;
        java.lang.String viewModelPoliseTypePoliseName = null;
        java.lang.String viewModelPoliseCostFormatted = null;
        java.lang.String viewModelValidityInfo = null;
        int viewModelExposedEditTextVisibility = 0;

        // Both flags lead to the same full read. For example, right after construction the flags
        // are 0x2, and 0x2 & 0x3 = 0x2, which is non-zero, so every view is written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: strings null, booleans false
                // and visibility 0, which is View.VISIBLE. byDayNot is then true, so the exposed
                // amount is enabled, the start date is present and the validity field is disabled.
                if (viewModel != null) {
                    // read viewModel.poliseType
                    viewModelPoliseType = viewModel.getPoliseType();
                    // read viewModel.validityInfo
                    viewModelValidityInfo = viewModel.getValidityInfo();
                    // read viewModel.isInsuranceByDay
                    viewModelIsInsuranceByDay = viewModel.isInsuranceByDay();
                    // read viewModel.isInsuranceLiability
                    viewModelIsInsuranceLiability = viewModel.isInsuranceLiability();
                    // read viewModel.exposedEditTextVisibility
                    viewModelExposedEditTextVisibility = viewModel.getExposedEditTextVisibility();
                    // read viewModel.fioInsurant
                    viewModelFioInsurant = viewModel.getFioInsurant();
                    // read viewModel.validityPolise
                    viewModelValidityPolise = viewModel.getValidityPolise();
                    // read viewModel.poliseStartDateFormatted
                    viewModelPoliseStartDateFormatted = viewModel.getPoliseStartDateFormatted();
                    // read viewModel.validityPoliseHint
                    viewModelValidityPoliseHint = viewModel.getValidityPoliseHint();
                    // read viewModel.insuranceAmountFormatted
                    viewModelInsuranceAmountFormatted = viewModel.getInsuranceAmountFormatted();
                    // read viewModel.poliseCostFormatted
                    viewModelPoliseCostFormatted = viewModel.getPoliseCostFormatted();
                }


                // read viewModel.poliseType.poliseName
                viewModelPoliseTypePoliseName = ((viewModelPoliseType) != null) ? viewModelPoliseType.getPoliseName() : null;
                // read !viewModel.isInsuranceLiability
                viewModelIsInsuranceLiabilityNot = !viewModelIsInsuranceLiability;
                // read !viewModel.isInsuranceByDay
                viewModelIsInsuranceByDayNot = !viewModelIsInsuranceByDay;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // The exposed amount and the second amount field both show
                // insuranceAmountFormatted. Only one is editable, depending on the by-day flag.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etExposedInsuranceAmount, viewModelInsuranceAmountFormatted);
                // This field and etValidityPolise get opposite enabled states: by-day policies
                // enable the validity field, and all others enable the amount field.
                this.etExposedInsuranceAmount.setEnabled(viewModelIsInsuranceByDayNot);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFioInsured, viewModelFioInsurant);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInsuranceAmount2, viewModelInsuranceAmountFormatted);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPoliseCost, viewModelPoliseCostFormatted);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPoliseStartDate, viewModelPoliseStartDateFormatted);
                this.etValidityPolise.setEnabled(viewModelIsInsuranceByDay);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etValidityPolise, viewModelValidityPolise);
                // The int is passed straight to setVisibility, so the view model must return one
                // of the View visibility constants.
                this.ilExposedInsuranceAmount.setVisibility(viewModelExposedEditTextVisibility);
                // Receives the negated liability flag, while the start-date layout on the next
                // line receives the negated by-day flag.
                com.briletec.databinding.BindingAdapterKt.setPresence(this.ilInsuranceAmount2, viewModelIsInsuranceLiabilityNot);
                com.briletec.databinding.BindingAdapterKt.setPresence(this.ilPoliseStartDate, viewModelIsInsuranceByDayNot);
                this.ilValidityPolise.setHint(viewModelValidityPoliseHint);
                // mboundView1 shows the policy type's name, or null when the model or its
                // poliseType is null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPoliseTypePoliseName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValidityInfo, viewModelValidityInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
