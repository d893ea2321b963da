/*
 * Shows a PromoRule model as an icon, a description and a target text inside a ConstraintLayout
 * row. setModel and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings snapshots and clears those bits under the lock before it reads five model values
 * and applies them. Bit 0x1 means the model changed, bit 0x2 means a full refresh, and either one
 * rewrites every view.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPromoRuleBindingImpl extends ItemPromoRuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views and the root are found through binding tags, so all their tags
     * are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemPromoRuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the icon at 1, the target at 2 and the description at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPromoRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the parent's parameter order (icon, description, target), so the description
        // at slot 3 comes before the target at slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescr.setTag(null);
        this.tvTarget.setTag(null);
        setRootTag(root);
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
        // Id 1 is the only variable; any other id returns false, and a value that is not a
        // PromoRule fails at the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.promos.PromoRule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoRule Model) {
        // Storing the model before raising the dirty bit ensures the next rebind reads this model.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together under the lock keeps a concurrent setModel
            // from being lost, because its bit then triggers a later pass.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable ModelIcon = null;
        boolean hasTarget = false;
        java.lang.String target = null;
        com.dordatec.gulfstream.models.promos.PromoRule Model = mModel;
        boolean hasDescr = false;
        java.lang.String descr = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the icon and texts stay null and both presence flags stay
                // false, and these values are still applied below.
                if (Model != null) {
                    // read Model.hasTarget
                    hasTarget = Model.getHasTarget();
                    // read Model.hasDescr
                    hasDescr = Model.getHasDescr();
                    // read Model.target
                    target = Model.getTarget();
                    // read Model.icon
                    ModelIcon = Model.getIcon();
                    // read Model.descr
                    descr = Model.getDescr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is passed as a Drawable from the model to setImageViewResource.
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, ModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, descr);
            // Each text is set before its presence flag is applied to the same view: the
            // description with hasDescr, then the target with hasTarget.
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvDescr, hasDescr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTarget, target);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvTarget, hasTarget);
        }
    }
}
