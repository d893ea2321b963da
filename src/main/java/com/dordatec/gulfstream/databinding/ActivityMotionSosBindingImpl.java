/*
 * Concrete binding for activity_motion_sos: it finds each view with an id in the inflated tree by
 * its slot index and hands the results to the superclass constructor. Because the layout declares
 * no variables or observable fields, the only state is mDirtyFlags. invalidateAll sets that flag
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set. All three touch the flag under the instance lock, since they may be called from different
 * threads.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMotionSosBindingImpl extends ActivityMotionSosBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings has no included bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.tv_object_name maps
     * to 1, so bindings[1] becomes tvObjectName. Slot 0 is left for the root, and an id missing
     * from this table gets no slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.tv_object_name, 1);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.btn_close, 2);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.tv_action_hint, 3);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.btn_sos, 4);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.v_sos_progress, 5);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.group_motion, 6);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.v_left_space, 7);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.iv_motion_alert, 8);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.tv_motion_time, 9);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.tv_motion_event, 10);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.tv_motion_name, 11);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.iv_motion_preview, 12);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.v_right_space, 13);
        sViewsWithIds.put(com.dordatec.gulfstream.R.id.tv_message, 14);
    }

    public ActivityMotionSosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots: fourteen id'd views in slots 1 to 14, plus the root in slot 0. Adding
        // a view id without raising this count would put it out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMotionSosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Localfieldcount is 0 because nothing observable is tracked. Each argument is cast from
        // the slot assigned in sViewsWithIds: btnClose uses 2, and coordinator uses 0 because it
        // is the root.
        super(bindingComponent, root, 0
            , (com.gallarix.controls.ImageViewEx) bindings[2]
            , (com.dordatec.gulfstream.controls.SosButton) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.briletec.ui.controls.ImageViewEx) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[5]
            );
        // Clears the root's view tag once mapBindings has read it, leaving the tag free for other
        // uses.
        this.coordinator.setTag(null);
        // Stores this binding on the root so it can be found again from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and then schedules a pass. The lock makes the write visible to
     * hasPendingBindings on other threads.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true after construction or invalidateAll until executeBindings has run, and false
     * afterwards.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so the value is discarded and every id reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so changes to observed fields never trigger a rebind; localFieldCount
     * 0 means none are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * There are no expressions to apply, so a pass only clears the dirty bits and leaves
     * hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with the
     * single bit 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
