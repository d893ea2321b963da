/*
 * Concrete binding for the camera Wi-Fi screen. It maps view ids into a 12-slot array and hands
 * each view to the parent's fields. It has no bound expressions, so mDirtyFlags only records
 * whether a requested rebind has run: invalidateAll sets bit 0x1 and requests a rebind,
 * executeBindings just clears it, and hasPendingBindings reports whether it is still set. Because
 * the constructor calls invalidateAll, a new instance reports pending bindings until its first
 * pass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraWifiBindingImpl extends ActivityIpCameraWifiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is absent; it holds the root coordinator, which the constructor reads from
        // bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_wifi, 4);
        sViewsWithIds.put(R.id.tv_connected, 5);
        sViewsWithIds.put(R.id.iv_wifi_1, 6);
        sViewsWithIds.put(R.id.iv_wifi_2, 7);
        sViewsWithIds.put(R.id.iv_wifi_3, 8);
        sViewsWithIds.put(R.id.iv_lock, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.btn_change, 11);
    }
    // State
    private long mDirtyFlags = -1;

    /**
     * Sets View and variables.
     */
    public ActivityIpCameraWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 covers slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityIpCameraWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order; for example, ivWifi1 to ivWifi3 take
        // slots 6, 7 and 8, which sViewsWithIds assigns to iv_wifi_1 to iv_wifi_3.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The root is the only view located through its tag, so it is the only tag cleared.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since no view depends on data.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the flag is the whole rebind, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
