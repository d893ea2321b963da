/*
 * Wires the 58 views of the layout that ActivityLiveBinding inflates into that class's fields, and
 * keeps one dirty flag for rebind requests. A static table gives each view id a slot. The public
 * constructor has mapBindings fill a 58-slot array, and the private one casts each slot into the
 * base constructor's parameter order, then clears the coordinator's tag, tags the root and
 * invalidates. No variables or expressions are bound, so executeBindings only clears the flag that
 * invalidateAll sets and hasPendingBindings reads.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ActivityLiveBindingImpl extends ActivityLiveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots run from 1 to 57 in the order the ids are put here, and slot 0 is taken by the
        // coordinator. Adding a view needs a new id at 58, an array size of 59 in the public
        // constructor, and a cast at the right parameter position in the super call.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.v_line, 4);
        sViewsWithIds.put(R.id.btn_quality, 5);
        sViewsWithIds.put(R.id.btn_sound, 6);
        sViewsWithIds.put(R.id.iv_motion, 7);
        sViewsWithIds.put(R.id.video_frame, 8);
        sViewsWithIds.put(R.id.iv_preview, 9);
        sViewsWithIds.put(R.id.btn_play, 10);
        sViewsWithIds.put(R.id.iv_connecting, 11);
        sViewsWithIds.put(R.id.iv_connecting_arrows, 12);
        sViewsWithIds.put(R.id.tv_connecting, 13);
        sViewsWithIds.put(R.id.guideline0, 14);
        sViewsWithIds.put(R.id.btn_screenshot, 15);
        sViewsWithIds.put(R.id.guideline1, 16);
        sViewsWithIds.put(R.id.tv_screenshot, 17);
        sViewsWithIds.put(R.id.v_pulse, 18);
        sViewsWithIds.put(R.id.btn_micro, 19);
        sViewsWithIds.put(R.id.guideline2, 20);
        sViewsWithIds.put(R.id.tv_speak, 21);
        sViewsWithIds.put(R.id.btn_record, 22);
        sViewsWithIds.put(R.id.guideline3, 23);
        sViewsWithIds.put(R.id.tv_record_in_progress, 24);
        sViewsWithIds.put(R.id.btn_spotlight, 25);
        sViewsWithIds.put(R.id.guideline4, 26);
        sViewsWithIds.put(R.id.tv_spotlight, 27);
        sViewsWithIds.put(R.id.barrier, 28);
        sViewsWithIds.put(R.id.tv_left_lock_name, 29);
        sViewsWithIds.put(R.id.left_lock, 30);
        sViewsWithIds.put(R.id.tv_right_lock_name, 31);
        sViewsWithIds.put(R.id.right_lock, 32);
        sViewsWithIds.put(R.id.iv_placeholder_left, 33);
        sViewsWithIds.put(R.id.iv_placeholder_right, 34);
        sViewsWithIds.put(R.id.sos_call_land_background, 35);
        sViewsWithIds.put(R.id.tv_sos_hint_land, 36);
        sViewsWithIds.put(R.id.top_locks_barrier, 37);
        sViewsWithIds.put(R.id.left_locks_barrier, 38);
        sViewsWithIds.put(R.id.locks_land_background, 39);
        sViewsWithIds.put(R.id.group_motion, 40);
        sViewsWithIds.put(R.id.v_left_space, 41);
        sViewsWithIds.put(R.id.iv_motion_alert, 42);
        sViewsWithIds.put(R.id.tv_motion_time, 43);
        sViewsWithIds.put(R.id.tv_motion_event, 44);
        sViewsWithIds.put(R.id.tv_motion_name, 45);
        sViewsWithIds.put(R.id.iv_motion_preview, 46);
        sViewsWithIds.put(R.id.v_right_space, 47);
        sViewsWithIds.put(R.id.background_land, 48);
        sViewsWithIds.put(R.id.tv_sos_address_land, 49);
        sViewsWithIds.put(R.id.btn_sos, 50);
        sViewsWithIds.put(R.id.v_sos_progress, 51);
        sViewsWithIds.put(R.id.tv_sos_hint, 52);
        sViewsWithIds.put(R.id.btn_quality_land, 53);
        sViewsWithIds.put(R.id.btn_sound_land, 54);
        sViewsWithIds.put(R.id.btn_screenshot_land, 55);
        sViewsWithIds.put(R.id.btn_micro_land, 56);
        sViewsWithIds.put(R.id.btn_record_land, 57);
    }

    public ActivityLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this object is built and returns the filled array, which the
        // private constructor consumes. The size 58 must exceed the highest slot, 57.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }

    private ActivityLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the base constructor by position, not by id. Example: background_land
        // was put at 48 and the second base parameter is backgroundLand, so bindings[48] comes
        // second. The guideline slots 14, 16, 20, 23 and 26 are all plain View, so swapping two of
        // them would go unnoticed.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.view.View) bindings[48]
                , (androidx.constraintlayout.widget.Barrier) bindings[28]
                , (com.briletec.ui.controls.ImageViewEx) bindings[19]
                , (com.briletec.ui.controls.ImageViewEx) bindings[56]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
                , (com.briletec.ui.controls.ImageViewEx) bindings[22]
                , (com.briletec.ui.controls.ImageViewEx) bindings[57]
                , (com.briletec.ui.controls.ImageViewEx) bindings[15]
                , (com.briletec.ui.controls.ImageViewEx) bindings[55]
                , (com.dordatec.gulfstream.controls.SosButton) bindings[50]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
                , (androidx.constraintlayout.widget.Group) bindings[40]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
                , (com.briletec.ui.controls.ImageViewEx) bindings[46]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[33]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[34]
                , (com.briletec.ui.controls.ImageViewEx) bindings[9]
                , (com.dordatec.gulfstream.controls.LockView) bindings[30]
                , (androidx.constraintlayout.widget.Barrier) bindings[38]
                , (android.view.View) bindings[39]
                , (com.dordatec.gulfstream.controls.LockView) bindings[32]
                , (android.view.View) bindings[35]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (androidx.constraintlayout.widget.Barrier) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (android.view.View) bindings[41]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[47]
                , (android.view.View) bindings[51]
                , (android.widget.FrameLayout) bindings[8]
        );
        // The coordinator from slot 0 has its tag cleared before setRootTag records this binding
        // on the root. invalidateAll comes last, so the first rebind is requested only after every
        // field is assigned.
        this.coordinator.setTag(null);
        setRootTag(root);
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
        // Returns true from construction or any invalidateAll until executeBindings has run, since
        // only that method sets the flag back to 0.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value and stores nothing, so the result does not tell a
        // caller whether the variable is used.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 passed to the base, there are no observed fields, and a
        // change notice never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind does no work here beyond clearing the flag, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
