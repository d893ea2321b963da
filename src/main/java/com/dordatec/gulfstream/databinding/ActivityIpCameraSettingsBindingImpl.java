/*
 * Concrete binding for the camera settings layout: it finds every identified view in one pass over
 * the tree and hands them to the abstract parent's constructor. A static table maps each view id
 * to a slot number. The public constructor asks ViewDataBinding.mapBindings to fill a 59-slot
 * array, and the private constructor casts each slot to its field type. The layout has no
 * variables or expressions, so the binding cycle reduces to a dirty-flag handshake: invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set. Every read and write of the flag happens inside a synchronized block on
 * this instance.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraSettingsBindingImpl extends ActivityIpCameraSettingsBinding {

    /**
     * Null, so mapBindings sets up no included child bindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to indices of the bindings array. A view whose id is missing from
     * this table gets no slot and so cannot be handed to any field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 58 with no gaps. Slot 0 is not listed here, yet the private
        // constructor reads bindings[0] as the root coordinator.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.appbar goes to slot 1, so bindings[1] is cast to AppBarLayout and
        // becomes the appbar field.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_wifi_title, 3);
        sViewsWithIds.put(R.id.tv_wifi, 4);
        sViewsWithIds.put(R.id.iv_wifi_1, 5);
        sViewsWithIds.put(R.id.iv_wifi_2, 6);
        sViewsWithIds.put(R.id.iv_wifi_3, 7);
        sViewsWithIds.put(R.id.iv_lock, 8);
        sViewsWithIds.put(R.id.iv_wifi_arrow, 9);
        sViewsWithIds.put(R.id.btn_wifi, 10);
        sViewsWithIds.put(R.id.divider_wifi, 11);
        sViewsWithIds.put(R.id.tv_info_title, 12);
        sViewsWithIds.put(R.id.tv_info, 13);
        sViewsWithIds.put(R.id.iv_info_arrow, 14);
        sViewsWithIds.put(R.id.btn_info, 15);
        sViewsWithIds.put(R.id.divider_info, 16);
        sViewsWithIds.put(R.id.tv_version_title, 17);
        sViewsWithIds.put(R.id.tv_version, 18);
        sViewsWithIds.put(R.id.iv_version_arrow, 19);
        sViewsWithIds.put(R.id.btn_version, 20);
        sViewsWithIds.put(R.id.divider_version, 21);
        sViewsWithIds.put(R.id.tv_name_title, 22);
        sViewsWithIds.put(R.id.tv_name, 23);
        sViewsWithIds.put(R.id.iv_name_arrow, 24);
        sViewsWithIds.put(R.id.btn_name, 25);
        sViewsWithIds.put(R.id.divider_name, 26);
        sViewsWithIds.put(R.id.tv_pass_title, 27);
        sViewsWithIds.put(R.id.tv_pass, 28);
        sViewsWithIds.put(R.id.iv_pass_arrow, 29);
        sViewsWithIds.put(R.id.btn_pass, 30);
        sViewsWithIds.put(R.id.divider_pass, 31);
        sViewsWithIds.put(R.id.tv_device_header, 32);
        sViewsWithIds.put(R.id.tv_rotation, 33);
        sViewsWithIds.put(R.id.btn_rotation_hint, 34);
        sViewsWithIds.put(R.id.sw_rotation, 35);
        sViewsWithIds.put(R.id.divider_rotation, 36);
        sViewsWithIds.put(R.id.tv_sound, 37);
        sViewsWithIds.put(R.id.sw_sound, 38);
        sViewsWithIds.put(R.id.divider_sound, 39);
        sViewsWithIds.put(R.id.tv_time_zone, 40);
        sViewsWithIds.put(R.id.tv_time_zone_descr, 41);
        sViewsWithIds.put(R.id.iv_time_zone_arrow, 42);
        sViewsWithIds.put(R.id.btn_time_zone, 43);
        sViewsWithIds.put(R.id.divider_time_zone, 44);
        sViewsWithIds.put(R.id.tv_events_header, 45);
        sViewsWithIds.put(R.id.btn_notifs, 46);
        sViewsWithIds.put(R.id.tv_notifs, 47);
        sViewsWithIds.put(R.id.iv_notifs_arrow, 48);
        sViewsWithIds.put(R.id.divider_notifs, 49);
        sViewsWithIds.put(R.id.btn_motion, 50);
        sViewsWithIds.put(R.id.tv_motion, 51);
        sViewsWithIds.put(R.id.iv_motion_arrow, 52);
        sViewsWithIds.put(R.id.divider_motion, 53);
        // btn_alarm takes slot 54, which is why the private constructor passes bindings[54] in the
        // btnAlarm position, second after appbar.
        sViewsWithIds.put(R.id.btn_alarm, 54);
        sViewsWithIds.put(R.id.tv_alarm, 55);
        sViewsWithIds.put(R.id.iv_alarm_arrow, 56);
        sViewsWithIds.put(R.id.divider_alarm, 57);
        sViewsWithIds.put(R.id.btn_delete, 58);
    }

    /**
     * The count 59 covers slots 0 through 58: the highest slot in the table plus the root slot.
     */
    public ActivityIpCameraSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    /**
     * Private, so within this class the array always comes from mapBindings using the static table
     * above.
     */
    private ActivityIpCameraSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because there are no observable variables to watch. The casts
        // follow the parent constructor's parameter order, not slot order: appbar takes slot 1,
        // btnAlarm slot 54 and btnDelete slot 58.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.view.View) bindings[54]
                , (com.google.android.material.button.MaterialButton) bindings[58]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[50]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[46]
                , (android.view.View) bindings[30]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (android.view.View) bindings[43]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[10]
                , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
                , (android.view.View) bindings[57]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[53]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[49]
                , (android.view.View) bindings[31]
                , (android.view.View) bindings[36]
                , (android.view.View) bindings[39]
                , (android.view.View) bindings[44]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[35]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[38]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Clears the root view's tag; setRootTag on the next line then records this binding on the
        // root.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Marks the binding dirty straight away, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing 0x1 replaces the all-ones starting value. For example, right after construction
        // mDirtyFlags goes from 0xffffffffffffffff to 0x1, and it stays nonzero until
        // executeBindings runs.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind is scheduled without holding this
        // instance's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones value set at field
            // initialization.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding has no variables, so nothing is stored and the argument is never read.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to the parent is 0),
        // so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing the bindings only clears the flags, after
        // which hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
