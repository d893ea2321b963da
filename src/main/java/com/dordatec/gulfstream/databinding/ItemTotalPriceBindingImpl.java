/*
 * Binds a TotalPrice model to an item layout by writing its formatted total price into the value
 * text view. Changes are recorded as dirty bits: setModel sets 0x1 and invalidateAll sets 0x2, and
 * each of them requests a rebind. When the data binding framework later runs executeBindings, it
 * takes a snapshot of the bits and clears them under the same lock. If either bit is set, it reads
 * the price and sets the text.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ItemTotalPriceBindingImpl extends ItemTotalPriceBinding  {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tv_name id to slot 2 of the bindings array, so the constructor can cast bindings[2]
     * as the name view; slots 0 and 1 are cast to the root ConstraintLayout and to tvValue.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    public ItemTotalPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three views, which matches the three slots that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTotalPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.clContent.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings pass writes tvValue even if setModel is
        // never called; the text is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough here because executeBindings tests both
                // bits together with the mask 0x3.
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
        // Only id 1 is routed to setModel; any other id returns false to tell the caller that the
        // variable was not consumed.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.payments.TotalPrice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.payments.TotalPrice Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies the same id 1 that setVariable accepts, so observers of this binding see the
        // model change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setModel call made while
            // bindings run sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.models.payments.TotalPrice model = mModel;
        android.text.SpannableStringBuilder modelGetFormattedTotalPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the formatted price stays null, so tvValue is cleared instead
                // of keeping an old price.
                if (model != null) {
                    // read model.formattedTotalPrice
                    modelGetFormattedTotalPrice = model.getFormattedTotalPrice();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, modelGetFormattedTotalPrice);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
