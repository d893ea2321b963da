/*
 * Fills the two price radio buttons with formatted price text from an InsuranceRadioButtons model.
 * A bit field records whether the model was replaced (0x1) or everything must be redrawn (0x2).
 * setViewModel and invalidateAll set these bits and ask for a rebind, and executeBindings consumes
 * them and writes both button texts. The radio group and divider are only located, never written,
 * and no observable fields are watched.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.InsuranceRadioButtons;

public class ItemInsuranceRadioButtonsBindingImpl extends ItemInsuranceRadioButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The group and divider are found by resource id and stored at indices 3 and 4, unlike the
        // tagged root and buttons at indices 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_amount, 3);
        sViewsWithIds.put(R.id.v_divider, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemInsuranceRadioButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total: the root at 0, rbPrice1 and rbPrice2 at 1 and 2, plus the two views
        // located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInsuranceRadioButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views have their tags cleared; rgAmount and vDivider, located by id, are
        // left untouched.
        this.rbPrice1.setTag(null);
        this.rbPrice2.setTag(null);
        setRootTag(root);
        // Forces the first pass to write both texts even when no model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so the all-ones start value is replaced by the full-refresh
                // bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports stale views while any bit remains uncleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of viewModel
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.InsuranceRadioButtons) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InsuranceRadioButtons ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, so a model change never hides a full
            // refresh.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2 and defers the text update to the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a concurrent setter's bit survives for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableStringBuilder viewModelGetPrice1Formatted = null;
        android.text.SpannableStringBuilder viewModelGetPrice2Formatted = null;
        com.dordatec.gulfstream.viewmodels.InsuranceRadioButtons viewModel = mViewModel;

        // For example, the flags are 0x1 after setViewModel, and 0x1 & 0x3 = 1, so both prices are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both spannable texts null, which clears the labels of both
                // buttons.
                if (viewModel != null) {
                    // read viewModel.price1Formatted
                    viewModelGetPrice1Formatted = viewModel.getPrice1Formatted();
                    // read viewModel.price2Formatted
                    viewModelGetPrice2Formatted = viewModel.getPrice2Formatted();
                }
        }
        // Repeats the same mask, so the buttons are written only in passes where the model was
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbPrice1, viewModelGetPrice1Formatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbPrice2, viewModelGetPrice2Formatted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
