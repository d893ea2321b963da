/*
 * Concrete binding for the video screen. It maps 22 view ids into a 23-slot array and passes them
 * to the parent's fields, keeping the root in a private field of its own. It has no bound
 * expressions: invalidateAll sets bit 0x1 and requests a rebind, executeBindings only clears it,
 * and hasPendingBindings reports whether it is still set. The constructor calls invalidateAll, so
 * a new instance reports pending work until the first pass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dordatec.gulfstream.R;

public class ActivityIpVideoBindingImpl extends ActivityIpVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 22; slot 0 is left for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.video_frame, 3);
        sViewsWithIds.put(R.id.total_shadow, 4);
        sViewsWithIds.put(R.id.video_shadow, 5);
        sViewsWithIds.put(R.id.iv_connecting, 6);
        sViewsWithIds.put(R.id.iv_connecting_arrows, 7);
        sViewsWithIds.put(R.id.tv_connecting, 8);
        sViewsWithIds.put(R.id.v_line, 9);
        sViewsWithIds.put(R.id.tv_start_time, 10);
        sViewsWithIds.put(R.id.seek_bar, 11);
        sViewsWithIds.put(R.id.tv_end_time, 12);
        sViewsWithIds.put(R.id.btn_play, 13);
        sViewsWithIds.put(R.id.btn_sound, 14);
        sViewsWithIds.put(R.id.border, 15);
        sViewsWithIds.put(R.id.btn_live_video, 16);
        sViewsWithIds.put(R.id.btn_sos, 17);
        sViewsWithIds.put(R.id.v_sos_progress, 18);
        sViewsWithIds.put(R.id.tv_sos_hint, 19);
        sViewsWithIds.put(R.id.appbar, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.toolbar_simple, 22);
    }
    // views
    @NonNull
    private final com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout fitWindowCoordinator;
    // State
    private long mDirtyFlags = -1;

    /**
     * Sets View and variables.
     */
    public ActivityIpVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 covers slot 0 for the root plus the 22 listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityIpVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot sViewsWithIds assigned to that view; for example, appbar,
        // toolbar and toolbarSimple come from slots 20, 21 and 22.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[20]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.dordatec.gulfstream.controls.SosButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            );
        // The parent has no field for the root, so it is kept here; its tag is cleared because it
        // was located through that tag.
        this.fitWindowCoordinator = (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0];
        this.fitWindowCoordinator.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, since no view depends on data.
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
            // With no bound values, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
