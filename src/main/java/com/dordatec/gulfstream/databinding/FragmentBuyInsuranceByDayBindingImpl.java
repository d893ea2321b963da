/*
 * Concrete binding for the buy-insurance-by-day screen that copies the view model's validity text
 * and next-enabled flag into the edit text and pay button. It also drives the nested
 * insurance-amount binding. Dirty bits in mDirtyFlags, guarded by synchronizing on this, mark what
 * changed: 0x1 for a change reported by the nested binding, 0x2 for a new view model and 0x4 for a
 * full invalidation. Invalidation, pending checks and the lifecycle owner are all passed on to the
 * nested binding, and each pass ends by running the nested binding's own pass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentBuyInsuranceByDayBindingImpl extends FragmentBuyInsuranceByDayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots. The include table says the view in slot 1, the content layout, holds an
        // item_insurance_amount layout whose binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"item_insurance_amount"},
            new int[] {4},
            new int[] { com.dordatec.gulfstream.R.layout.item_insurance_amount});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 9 are found by id; slots 0 to 3 are tagged views and slot 4 is the included
        // binding.
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.iv_insurance, 7);
        sViewsWithIds.put(R.id.tv_validity_info, 8);
        sViewsWithIds.put(R.id.il_validity_polise, 9);
    }

    private final CoordinatorLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentBuyInsuranceByDayBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBuyInsuranceByDayBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] viewBindings) {
        // A local field count of 1 means the nested insurance-amount binding is watched as local
        // field 0, which onFieldChange handles.
        super(bindings, root, 1
            , (com.google.android.material.appbar.AppBarLayout) viewBindings[5]
            , (com.google.android.material.button.MaterialButton) viewBindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) viewBindings[1]
            , (com.google.android.material.textfield.TextInputEditText) viewBindings[2]
            , (com.google.android.material.textfield.TextInputLayout) viewBindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) viewBindings[7]
            , (com.dordatec.gulfstream.databinding.ItemInsuranceAmountBinding) viewBindings[4]
            , (androidx.appcompat.widget.Toolbar) viewBindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) viewBindings[8]
            );
        this.btnPay.setTag(null);
        this.clContent.setTag(null);
        this.etValidityPolise.setTag(null);
        // Links the nested binding to this one as its container.
        setContainedBinding(this.layoutInsuranceAmount);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) viewBindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, and the nested binding is invalidated too so
                // that both refresh on the next pass.
                mDirtyFlags = 0x4L;
        }
        layoutInsuranceAmount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so anyone waiting on this
        // binding also waits for the included layout.
        if (layoutInsuranceAmount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model variable, the same id announced in setViewModel; any other id
        // returns false.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included layout observing the same lifecycle as this
        // binding.
        this.layoutInsuranceAmount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutInsuranceAmount((com.dordatec.gulfstream.databinding.ItemInsuranceAmountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutInsuranceAmount(com.dordatec.gulfstream.databinding.ItemInsuranceAmountBinding LayoutInsuranceAmount, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to report that the change was handled; any
        // other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelValidityPolise = null;
        com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel viewModel = mViewModel;
        boolean viewModelNextEnabled = false;

        // Mask 0x6 covers a new view model (0x2) and a full invalidation (0x4). Example: after
        // setViewModel the mask holds 0x2, and 0x2 & 0x6 is nonzero, so the button and text are
        // rebound. With a null view model the pay button is disabled and the text set to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getValidityPolise()
                    viewModelValidityPolise = viewModel.getValidityPolise();
                    // read viewModel.getNextEnabled()
                    viewModelNextEnabled = viewModel.getNextEnabled();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnPay.setEnabled(viewModelNextEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etValidityPolise, viewModelValidityPolise);
        }
        // Runs the nested binding's pass on every call, whichever bits were set.
        executeBindingsOn(layoutInsuranceAmount);
    }
}
