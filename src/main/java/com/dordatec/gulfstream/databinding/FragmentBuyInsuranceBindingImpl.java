/*
 * Concrete binding for the buy-insurance layout that only locates its views. It has no variables
 * or expressions, so a binding pass does nothing beyond clearing the dirty mask. The constructor
 * maps the views into four slots, with the root coordinator in slot 0 and the others found by id.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentBuyInsuranceBindingImpl extends FragmentBuyInsuranceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rv_items, 3);
    }

    private long mDirtyFlags = -1L;
    public FragmentBuyInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        // Four slots, indices 0 to 3, matching the highest id slot of 3.
        this(bindings, root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBuyInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] viewBindings) {
        super(bindings, root, 0
            , (com.google.android.material.appbar.AppBarLayout) viewBindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) viewBindings[0]
            , (androidx.recyclerview.widget.RecyclerView) viewBindings[3]
            , (androidx.appcompat.widget.Toolbar) viewBindings[2]
            );
        // The coordinator is the tagged root view in slot 0, and its tag is cleared after mapping.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full refresh; it only keeps hasPendingBindings
                // true until the next pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass just resets the mask, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
