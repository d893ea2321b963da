/*
 * Binds a coordinator-rooted layout's app bar, toolbar, image and message views to the fields of
 * its base binding, and tracks with one dirty flag whether a rebind is pending. The constructor
 * has mapBindings fill a five-slot array, casts each slot into the base constructor, tags the root
 * and then invalidates. executeBindings only clears the flag.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ActivityIpWifiPassHelpBindingImpl extends ActivityIpWifiPassHelpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id is given its slot in the array that mapBindings fills. Slot 0 is taken by the
        // coordinator, so ids start at 1, and the size 5 in the constructor must stay one above
        // the highest slot.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
    }

    public ActivityIpWifiPassHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityIpWifiPassHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position. For example, toolbar was put at 2, so bindings[2] is cast
        // to Toolbar. A wrong index fails with ClassCastException when the types differ.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
        this.coordinator.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned. It sets the flag to 1 and requests a rebind,
        // so a new binding reports pending work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id and value and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
