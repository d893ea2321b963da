/*
 * Binds an AddSmartLock model to the restore-lock screen, keeping login and password two-way and
 * showing their error texts. setModel and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings takes those bits, reads the model's four strings into the fields and
 * their input layouts and, on a full rebind, attaches text watchers. Those watchers run the
 * inverse listeners, which store typed text back through setLogin and setPassword on the current
 * model.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.briletec.databinding.BindingAdapterKt;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.AddSmartLock;

public class ActivityRestoreDanalockBindingImpl extends ActivityRestoreDanalockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5–10 are views found by id; slots 0–4, the coordinator and the two input pairs,
        // are located by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.iv_smart_lock, 7);
        sViewsWithIds.put(R.id.tv_info, 8);
        sViewsWithIds.put(R.id.btn_forgot_password, 9);
        sViewsWithIds.put(R.id.btn_next, 10);
    }
    /**
     * Called on each edit of etLogin once its watcher is attached; while mModel is null the typed
     * login is not stored.
     */
    private InverseBindingListener etLoginandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.login
            //         is model.setLogin((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etLogin);
            boolean modelJavaLangObjectNull = false;
            AddSmartLock model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setLogin(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for etPassword and setPassword, reading the field's text at the moment of the
     * change.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            boolean modelJavaLangObjectNull = false;
            AddSmartLock model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // bit 0 (0x1L): model changed, bit 1 (0x2L): full rebind including text watchers
    private long mDirtyFlags = -1L;

    public ActivityRestoreDanalockBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 through 10, matching the largest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityRestoreDanalockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[10]
            , (ConstraintLayout) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[1]
            , (TextInputLayout) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[8]
            );
        // Clears the binding tags on the five views mapBindings located by tag.
        this.coordinator.setTag(null);
        this.etLogin.setTag(null);
        this.etPassword.setTag(null);
        this.ilLogin.setTag(null);
        this.ilPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit; it passes both checks in executeBindings, so values are set and
            // watchers attached.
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
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((AddSmartLock) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AddSmartLock Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORed so a pending full rebind survives: after construction the flags are 0x2L, and
            // this makes them 0x3L.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so changes inside AddSmartLock reach the
        // views only through setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a change during this pass schedules a new pass
        // instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLoginError = null;
        java.lang.String modelPassword = null;
        java.lang.String modelLogin = null;
        AddSmartLock model = mModel;
        java.lang.String modelPasswordError = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four locals null, so both fields and both error texts
                // are set to null below.
                if (model != null) {
                    // read model.loginError
                    modelLoginError = model.getLoginError();
                    // read model.password
                    modelPassword = model.getPassword();
                    // read model.login
                    modelLogin = model.getLogin();
                    // read model.passwordError
                    modelPasswordError = model.getPasswordError();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etLogin, modelLogin);
            TextViewBindingAdapter.setText(this.etPassword, modelPassword);
            BindingAdapterKt.setError(this.ilLogin, modelLoginError);
            BindingAdapterKt.setError(this.ilPassword, modelPasswordError);
        }
        // Skipped when only the model bit is set, e.g. flags 0x1L from a later setModel, so a
        // model change alone does not reattach the watchers.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etLogin, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLoginandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
        }
    }
}
