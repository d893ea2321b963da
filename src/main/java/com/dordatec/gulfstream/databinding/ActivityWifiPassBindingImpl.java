/*
 * Binds a WifiPassModel to a Wi‑Fi password screen in both directions. Setting the model marks a
 * dirty bit and requests a rebind, and executeBindings then pushes the model's name, password,
 * password error and next-enabled state into the views. A text watcher on the password field calls
 * the inverse listener, which writes the typed text back with setPass. mDirtyFlags is the state
 * the setters and executeBindings share under a lock on this: bit 0x1 marks a new model, and bit
 * 0x2 marks a full rebind, which also installs that watcher.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityWifiPassBindingImpl extends ActivityWifiPassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression get fixed slots 5 to 9 in the bindings
        // array. Slots 0 to 4 hold the root and the four bound views, whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.iv_image, 6);
        sViewsWithIds.put(R.id.tv_device_model, 7);
        sViewsWithIds.put(R.id.tv_warning, 8);
        sViewsWithIds.put(R.id.btn_hint, 9);
    }
    /**
     * Runs when the password text changes. It reads the field's current text as a String and
     * stores it with setPass; if no model is set, the edit is not stored anywhere.
     */
    private InverseBindingListener etPassandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getPass()
            //         is model.setPass((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPass);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // Reading mModel once into a local keeps the null check and the setPass call on the
            // same object, even if setModel runs in between.
            com.dordatec.gulfstream.models.ipcameras.WifiPassModel viewModel = mModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPass(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    private long mDirtyFlags = -1;
    public ActivityWifiPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWifiPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must agree with sViewsWithIds and the layout. For example, the first view
        // argument is slot 9, the one mapped from R.id.btn_hint.
        super(bindingComponent, root, 0
            , (com.gallarix.controls.ImageViewEx) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.btnNext.setTag(null);
        this.btnWifi.setTag(null);
        this.coordinator.setTag(null);
        this.etPass.setTag(null);
        this.ilPass.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The model is the only variable, with id 1. Any other id returns false, so the caller
        // knows it was not handled.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.ipcameras.WifiPassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dordatec.gulfstream.models.ipcameras.WifiPassModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so no field change ever triggers a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter racing this pass sets
            // bits that survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passError = null;
        com.dordatec.gulfstream.models.ipcameras.WifiPassModel model = mModel;
        boolean nextEnabled = false;
        java.lang.String name = null;
        java.lang.String pass = null;

        // Mask 0x3 matches either a new model or a full rebind. With a null model the locals keep
        // false and null, so the button is disabled and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read passError
                    passError = model.getPassError();
                    // read nextEnabled
                    nextEnabled = model.isNextEnabled();
                    // read name
                    name = model.getName();
                    // read pass
                    pass = model.getPass();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnNext.setEnabled(nextEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnWifi, name);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // pushing back what the user just typed does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPass, pass);
            com.briletec.databinding.BindingAdapterKt.setError(this.ilPass, passError);
        }
        // Only a full rebind (bit 0x2) attaches the watcher, so it is installed once rather than
        // on every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassandroidTextAttrChanged);
        }
    }
}
