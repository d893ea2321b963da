/*
 * Connects the motion settings view model to its views through a dirty-bit mask. The constructor
 * locates the eleven views and schedules a first pass. setModel sets bit 0x1 and invalidateAll
 * sets 0x2, each requesting a rebind. executeBindings then reads the detection flag and the
 * sensitivity text, but only when either bit is set. mDirtyFlags is touched only inside
 * synchronized(this).
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraMotionBindingImpl extends ActivityIpCameraMotionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 10 hold views that have an id and no expression. The three bound views sit at
        // 0 to 2.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_detection, 5);
        sViewsWithIds.put(R.id.btn_detection_hint, 6);
        sViewsWithIds.put(R.id.divider_detection, 7);
        sViewsWithIds.put(R.id.btn_motion_sensor_sensitivity, 8);
        sViewsWithIds.put(R.id.tv_motion_sensor_sensitivity, 9);
        sViewsWithIds.put(R.id.divider_motion_sensor_sensitivity, 10);
    }

    public ActivityIpCameraMotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indexes 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityIpCameraMotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. Changes inside the model reach the switch and text only
        // after setModel or invalidateAll.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Removes the tags that marked these bound views during mapBindings.
        this.coordinator.setTag(null);
        this.swDetection.setTag(null);
        this.tvSensitivityLevel.setTag(null);
        setRootTag(root);
        // Queues the first pass. Without a model the switch shows unchecked and the text shows
        // empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2. Any earlier bit is lost, but 0x2 already makes
                // executeBindings refresh both views.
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
        // Only id 1, the model, is accepted. Other ids return false, and an object of another type
        // fails the cast.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps any 0x2 bit that is already pending.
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
        // Takes a snapshot of the mask and zeroes it while holding the lock, so bits set during
        // the update start a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSensitivityMotionLevel = null;
        boolean modelHasDetection = false;
        com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel model = mModel;

        // Example: when setModel follows invalidateAll before the pass, the mask is 0x3, and one
        // read of each getter serves both bits.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves modelHasDetection false and the text null. The switch is
                // then unchecked and the sensitivity label is emptied.
                if (model != null) {
                    // read model.sensitivityMotionLevel
                    modelSensitivityMotionLevel = model.getSensitivityMotionLevel();
                    // read model.hasDetection
                    modelHasDetection = model.getHasDetection();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swDetection, modelHasDetection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSensitivityLevel, modelSensitivityMotionLevel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
