/*
 * Concrete binding for activity_sensitivity_motion_sensor. It finds all twenty-five views once, in
 * its constructor, and has no expressions to evaluate afterwards. The public constructor walks the
 * tree with mapBindings, which uses sViewsWithIds to place each view in a slot. The private
 * constructor then casts the slots into the superclass fields. Dirty bits, guarded by
 * synchronizing on this, tie invalidateAll, hasPendingBindings and executeBindings together.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ActivitySensitivityMotionSensorBindingImpl extends ActivitySensitivityMotionSensorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 24 follow the listed ids, while slot 0 is taken by the root coordinator
        // through its tag. Adding a view with an id means extending this map and the array size
        // together.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rg_level, 3);
        sViewsWithIds.put(R.id.rb_level_1, 4);
        sViewsWithIds.put(R.id.v_line_1, 5);
        sViewsWithIds.put(R.id.rb_level_2, 6);
        sViewsWithIds.put(R.id.v_line_2, 7);
        sViewsWithIds.put(R.id.rb_level_3, 8);
        sViewsWithIds.put(R.id.v_line_3, 9);
        sViewsWithIds.put(R.id.rb_level_4, 10);
        sViewsWithIds.put(R.id.v_line_4, 11);
        sViewsWithIds.put(R.id.rb_level_5, 12);
        sViewsWithIds.put(R.id.v_line_5, 13);
        sViewsWithIds.put(R.id.rb_level_6, 14);
        sViewsWithIds.put(R.id.v_start_limiter, 15);
        sViewsWithIds.put(R.id.tv_min_value, 16);
        sViewsWithIds.put(R.id.tv_2, 17);
        sViewsWithIds.put(R.id.tv_3, 18);
        sViewsWithIds.put(R.id.tv_4, 19);
        sViewsWithIds.put(R.id.tv_5, 20);
        sViewsWithIds.put(R.id.tv_6, 21);
        sViewsWithIds.put(R.id.v_end_limiter, 22);
        sViewsWithIds.put(R.id.tv_max, 23);
        sViewsWithIds.put(R.id.tv_info, 24);
    }

    public ActivitySensitivityMotionSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one root slot plus the 24 mapped ids, so every index from 0 to 24 is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySensitivityMotionSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are chosen by superclass parameter, not by slot. For example, rbLevel1 is the
        // third argument and takes bindings[4], because rb_level_1 maps to 4. Likewise tvInfo
        // takes bindings[24] and tvMax takes bindings[23], and vStartLimiter, passed last, takes
        // bindings[15].
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            );
        // Removes the tag that let mapBindings recognise the root.
        this.coordinator.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings. Until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start with every bit set, so a binding is pending even before
            // invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Every variable id is reported as set, although no variable exists and the value is
            // ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
