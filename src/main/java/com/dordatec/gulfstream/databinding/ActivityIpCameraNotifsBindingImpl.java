/*
 * Binds the notification settings view model to two switches. The constructor locates ten views
 * and schedules a first pass. setModel and invalidateAll set bits 0x1 and 0x2 under a lock and
 * request a rebind. executeBindings clears the mask and, when either bit was set, copies hasMotion
 * and hasOffline into swMotion and swOffline.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraNotifsBindingImpl extends ActivityIpCameraNotifsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 go to views that have an id only. The root and the two switches occupy
        // slots 0 to 2.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_motion, 5);
        sViewsWithIds.put(R.id.divider_motion, 6);
        sViewsWithIds.put(R.id.tv_offline, 7);
        sViewsWithIds.put(R.id.btn_offline_hint, 8);
        sViewsWithIds.put(R.id.divider_offline, 9);
    }

    public ActivityIpCameraNotifsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots span indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityIpCameraNotifsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so no field inside the model is observed. Switch state is
        // refreshed only through setModel or invalidateAll.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Drops the tags that mapBindings used to find the bound views.
        this.coordinator.setTag(null);
        this.swMotion.setTag(null);
        this.swOffline.setTag(null);
        setRootTag(root);
        // Runs the first pass. Before a model arrives, both switches show unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2. This is enough, since executeBindings treats 0x1
                // and 0x2 alike.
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
        // Id 1 selects the model. Other ids return false, and an object of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORed under the lock so a pending invalidation bit is kept.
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
        // Reads and clears the mask together, so a model set during this pass flags a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelHasOffline = false;
        boolean modelHasMotion = false;
        com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel model = mModel;

        // Example: a mask of 0x2 from invalidateAll gives 0x2 & 0x3 = 2, so both flags are read
        // again even though the model did not change.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both flags false, and both switches are set to unchecked.
                if (model != null) {
                    // read model.hasOffline
                    modelHasOffline = model.getHasOffline();
                    // read model.hasMotion
                    modelHasMotion = model.getHasMotion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swMotion, modelHasMotion);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swOffline, modelHasOffline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
