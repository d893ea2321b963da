/*
 * Copies a PromoPrice model into the title, description, price and promo price text views of a
 * ConstraintLayout row. Setting the model or invalidating marks mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock, reads six model values, and
 * writes texts plus two visibility flags. Bit 0x1 means the model changed and 0x2 means a full
 * refresh, and both lead to the same complete update.
 */
package com.dordatec.gulfstream.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPromoPriceBindingImpl extends ItemPromoPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is located by its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with all bits set but is reset to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemPromoPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then the title at 1, description at 2, promo price at 3 and
        // price at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPromoPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order (description, price, promo price,
        // title), which differs from the slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescr.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPromoPrice.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Requests a first binding, so a row that never receives a model still has its texts
        // cleared and its flags set to false.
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
        // Only variable id 1 is accepted; other ids return false. A non-PromoPrice value fails at
        // the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.promos.PromoPrice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoPrice Model) {
        // The model is stored before its dirty bit is set, so the rebind that follows sees the new
        // value.
        this.mModel = Model;
        synchronized(this) {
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
            // Clearing the flags inside the lock lets any setModel call made during binding set a
            // new bit and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannedString promoPriceFormatted = null;
        boolean hasPriceView10 = false;
        java.lang.String descr = null;
        SpannedString priceFormatted = null;
        com.dordatec.gulfstream.models.promos.PromoPrice Model = mModel;
        boolean hasDescrView13 = false;
        java.lang.String title = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves both flags false and all texts null, and those defaults are
                // still written to the views below.
                if (Model != null) {
                    // read Model.promoPriceFormatted
                    promoPriceFormatted = Model.getPromoPriceFormatted();
                    // read Model.hasPrice
                    hasPriceView10 = Model.getHasPrice();
                    // read Model.hasDescr
                    hasDescrView13 = Model.getHasDescr();
                    // read Model.title
                    title = Model.getTitle();
                    // read Model.descr
                    descr = Model.getDescr();
                    // read Model.priceFormatted
                    priceFormatted = Model.getPriceFormatted();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, descr);
            // The description text is set first, then hasDescr is passed to setPresence for the
            // same view; the price view follows the same order with hasPrice. The promo price and
            // title have no presence flag.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvDescr, hasDescrView13);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, priceFormatted);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvPrice, hasPriceView10);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromoPrice, promoPriceFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
}
