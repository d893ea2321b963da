/*
 * Shows one IP camera model: the checkbox reflects the selected state, the icon comes from the
 * model's type, and the name text comes from its formatted name. setModel and invalidateAll mark
 * dirty bits and request a rebind. executeBindings takes the bits and, if any is set, reads the
 * model and writes all three views. Only a model replacement or a full invalidation refreshes the
 * item, since no observable fields are tracked.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel;

public class ItemIpCameraModelBindingImpl extends ItemIpCameraModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id lookups, so all four views are located by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemIpCameraModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the icon at 1, the name at 2 and the checkbox at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemIpCameraModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkbox is passed first but lives at index 3, following the superclass parameter
        // order rather than the slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.checkbox.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // The full invalidation makes the first rebind leave the checkbox unchecked and the name
        // empty when no model exists yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 alone, the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a model change or a full invalidation is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of model
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable IpCameraModelViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR preserves any pending full refresh while marking the model bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields there are no observables to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a bit set during this pass
        // waits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.models.ipcameras.IpCameraType modelType = null;
        android.graphics.drawable.Drawable modelTypeIcon = null;
        // The false default leaves the checkbox unchecked whenever no model is bound.
        boolean modelSelected = false;
        java.lang.String modelNameFormatted = null;
        com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // The three reads happen only when a model exists; otherwise the type, name and
                // selection keep their null or false defaults.
                if (model != null) {
                    // read model.type
                    modelType = model.getType();
                    // read model.nameFormatted
                    modelNameFormatted = model.getNameFormatted();
                    // read model.selected
                    modelSelected = model.getSelected();
                }


                // A separate null check on the type, so a model with no type still shows its name
                // and selection but passes a null icon.
                if (modelType != null) {
                    // read model.type.icon
                    modelTypeIcon = modelType.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a model with selected true and a null type gives a checked box, the
            // formatted name, and a null drawable passed to the image adapter.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, modelSelected);
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, modelTypeIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelNameFormatted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
