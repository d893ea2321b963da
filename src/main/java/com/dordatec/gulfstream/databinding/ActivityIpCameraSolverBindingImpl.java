/*
 * Binds an IpCameraSolverModel to the camera-solver screen in both directions. Forward, it enables
 * the next button from the model's nextEnabled and checks the radio button whose id the model
 * holds as selectedId. Backward, an inverse listener on the radio group writes the user's choice
 * back into the model. Pending work is kept as bits in mDirtyFlags under the instance lock:
 * setModel and invalidateAll set bits and request a rebind, and executeBindings later takes and
 * clears them before touching the views. The constructor calls invalidateAll, so the first pass is
 * a full one that also attaches the listener.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraSolverBindingImpl extends ActivityIpCameraSolverBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to their slots in the array that mapBindings fills. Slots 0, 1 and
        // 2 are not listed here; the constructor reads the root, the radio group and the next
        // button from those slots and clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_image, 5);
        sViewsWithIds.put(R.id.iv_alert, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_header, 8);
        sViewsWithIds.put(R.id.rb_flash_red, 9);
        sViewsWithIds.put(R.id.rb_glow_red, 10);
        sViewsWithIds.put(R.id.rb_flash_green, 11);
        sViewsWithIds.put(R.id.rb_glow_green, 12);
        sViewsWithIds.put(R.id.btn_help, 13);
    }
    // listeners
    private InverseBindingListener rgIndicatorCheckedButtonListener = new InverseBindingListener() {
        // Runs when the checked button changes. getCheckedRadioButtonId gives -1 when no button is
        // checked, and that -1 is written to the model as well.
        @Override
        public void onChange() {
            // Inverse of model.selectedId
            //         is model.setSelectedId((int) ((RadioGroup) view).getCheckedRadioButtonId())
            int modelSelectedId = rgIndicator.getCheckedRadioButtonId();
            // model
            com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);
            // With no model set, the user's choice is dropped rather than stored, and nothing
            // replays it once a model arrives.
            if (modelJavaLangObjectNull) {
                model.setSelectedId(((int) (modelSelectedId)));
            }
        }
    };
    // State: 0x1 = model changed, 0x2 = full rebind that also attaches the listeners
    private long mDirtyFlags = -1;

    /**
     * Sets View and variables.
     */
    public ActivityIpCameraSolverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the slot count, covering indexes 0 to 13 as used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityIpCameraSolverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false. Each cast takes the slot that sViewsWithIds or the tagged slots 0 to 2
        // assign to that view, in the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[11]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[9]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[12]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // These three views are located through their tags; once mapped, the tags are cleared, and
        // setRootTag then ties the root view to this binding.
        this.btnNext.setTag(null);
        this.coordinator.setTag(null);
        this.rgIndicator.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the first executeBindings both pushes model values and
        // attaches the radio group listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone still passes the 0x3 test in
                // executeBindings, so values are rebound along with the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model; any other id is left unset and false is returned.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel Model) {
        // The field is written before the flag is raised; executeBindings reads mModel only after
        // taking the flags, so it sees this model or a newer one.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 1 changed.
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
        synchronized(this) {
            // Copying and clearing under the lock means a setModel arriving while views are
            // updated raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults pushed into the views when the model is null: the next button is disabled and
        // the radio group is given id 0.
        int modelSelectedId = 0;
        boolean modelNextEnabled = false;
        com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel model = mModel;

        // Example: setModel alone leaves flags at 0x1 and a full rebind at 0x2; each overlaps the
        // mask 0x3, so the model is read in both cases.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.nextEnabled
                    modelNextEnabled = model.getNextEnabled();
                    // read model.selectedId
                    modelSelectedId = model.getSelectedId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnNext.setEnabled(modelNextEnabled);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.rgIndicator, modelSelectedId);
        }
        // Only a full rebind attaches listeners; a plain model change (0x1) skips this, since the
        // listener reads mModel at the moment of each change.
        if ((dirtyFlags & 0x2L) != 0) {
            // The plain change listener is null, so only the inverse listener that writes back to
            // the model is installed.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.rgIndicator, (android.widget.RadioGroup.OnCheckedChangeListener)null, rgIndicatorCheckedButtonListener);
        }
    }
}
