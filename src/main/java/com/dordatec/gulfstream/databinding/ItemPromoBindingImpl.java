/*
 * Connects a promotion model to a card layout with an image, three text views and a clickable
 * card. setModel and invalidateAll mark bits in mDirtyFlags and schedule a rebind. executeBindings
 * later takes and clears those bits under the object lock, reads the model's promo text,
 * description, title and icon, and pushes them into the views. Bit 0x1 means the model changed and
 * bit 0x2 means a full refresh; either bit triggers the same complete update of all four views.
 */
package com.dordatec.gulfstream.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemPromoBindingImpl extends ItemPromoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_item, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x2 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemPromoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root FrameLayout, 1 to 4 are the image and text views, and 5 is the
        // card found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPromoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view order here must match the parent constructor's parameters, not the slot
        // numbers. For example, the title view is slot 2 but is passed last.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.gallarix.controls.ImageViewEx) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags on views that were located by tag. The card in slot 5 was located by id,
        // so its tag is left as is.
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescr.setTag(null);
        this.tvPromo.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Ensures the first frame is bound even if no model is ever set, in which case the views
        // receive nulls and icon 0.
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
            // Any set bit, including the full-refresh bit from the constructor, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout takes. Any other id returns false so the caller
        // knows the value was not applied, and a value of the wrong type fails at the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.promos.PromoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoModel Model) {
        // The field is stored before the dirty bit is set, so a rebind triggered by the bit always
        // reads the new model.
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
            // Taking and zeroing the flags under the lock means a setModel call that arrives
            // during this binding sets a fresh bit and causes another rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannedString promoFormatted = null;
        int smallIcon = 0;
        SpannedString descrFormatted = null;
        com.dordatec.gulfstream.models.promos.PromoModel Model = mModel;
        java.lang.String title = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, the locals keep their defaults, so the texts are set to null
                // and the image gets 0.
                if (Model != null) {
                    // read Model.promoFormatted
                    promoFormatted = Model.getPromoFormatted();
                    // read Model.descrFormatted
                    descrFormatted = Model.getDescrFormatted();
                    // read Model.title
                    title = Model.getTitle();
                    // read Model.smallIcon
                    smallIcon = Model.getSmallIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivPhoto.setImage(smallIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, descrFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPromo, promoFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
}
