/*
 * Connects the camera contract form to its AddCameraContractModel in both directions. setModel and
 * invalidateAll set bits in mDirtyFlags and call requestRebind. The pending pass runs
 * executeBindings, which snapshots and clears the bits, reads agree, data.objectName,
 * data.clientInfo.phoneNumber and the two error strings through null-guarded chains, and pushes
 * them into the views. Three InverseBindingListeners, installed only on a pass that carries the
 * 0x2 bit, copy user edits back into those same model properties. No local fields are registered
 * and onFieldChange returns false, so changes made inside the model reach the views only after
 * another setModel or invalidateAll.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.AddCameraContractModel;
import com.dordatec.gulfstream.models.ClientInfo;
import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel;

public class ActivityAddCameraContractBindingImpl extends ActivityAddCameraContractBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, and each value is the slot they take
        // in the bindings array. These slots follow 0 to 6, which hold the root and the tagged
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_name_hint, 8);
        sViewsWithIds.put(R.id.tv_phone_hint, 9);
    }
    /**
     * Runs when the checkbox's checked state changes and writes the new state into model.agree; if
     * no model is set, the change is dropped.
     */
    private InverseBindingListener cbAgreementandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.agree
            //         is model.setAgree((boolean) callbackArg_0)
            boolean callbackArg_0 = cbAgreement.isChecked();
            // model
            AddCameraContractModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setAgree(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the name field's text into model.data.objectName on each change. If the model or its
     * data is null, the edit is stored nowhere, although the field keeps showing it.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.objectName
            //         is model.data.setObjectName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // model
            AddCameraContractModel model = mModel;
            // model.data
            CreateNewAgreementModel modelData = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.data != null
            boolean modelDataJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelData = model.getData();

                modelDataJavaLangObjectNull = (modelData) != (null);
                if (modelDataJavaLangObjectNull) {




                    modelData.setObjectName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Uses the same pattern for the number field, three levels deep: an edit reaches
     * clientInfo.phoneNumber only when model, data and clientInfo are all non-null.
     */
    private InverseBindingListener etNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.data.clientInfo.phoneNumber
            //         is model.data.clientInfo.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNumber);
            // model
            AddCameraContractModel model = mModel;
            // model.data
            CreateNewAgreementModel modelData = null;
            // model.data.clientInfo
            ClientInfo modelDataClientInfo = null;
            // model.data.clientInfo != null
            boolean modelDataClientInfoJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.data != null
            boolean modelDataJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelData = model.getData();

                modelDataJavaLangObjectNull = (modelData) != (null);
                if (modelDataJavaLangObjectNull) {


                    modelDataClientInfo = modelData.getClientInfo();

                    modelDataClientInfoJavaLangObjectNull = (modelDataClientInfo) != (null);
                    if (modelDataClientInfoJavaLangObjectNull) {




                        modelDataClientInfo.setPhoneNumber(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Combined Long value
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks root and fills a 10-slot array: slot 0 is the root, slots 1 to 6 are the
     * tagged views, and slots 7 to 9 come from sViewsWithIds.
     */
    public ActivityAddCameraContractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAddCameraContractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Drops the binding marker tags that mapBindings matched on for the bound views and the
        // root.
        this.btnNext.setTag(null);
        this.cbAgreement.setTag(null);
        this.coordinator.setTag(null);
        this.etName.setTag(null);
        this.etNumber.setTag(null);
        this.ilName.setTag(null);
        this.ilNumber.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Schedules the first pass, which both fills the views and installs the write-back
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough for a full first pass: it passes the 0x3 value check in
                // executeBindings, and it is the only bit that installs the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, that is, between a setModel or invalidateAll
        // call and the next executeBindings.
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
        // Id 1 is the model variable, the same id that setModel notifies. Any other id returns
        // false and leaves the binding unchanged.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.models.AddCameraContractModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the lock is taken. Only 0x1 is set, so the next pass refreshes
     * the values without reinstalling the listeners, and property id 1 is notified to observers of
     * this binding.
     */
    public void setModel(@Nullable com.dordatec.gulfstream.models.AddCameraContractModel Model) {
        this.mModel = Model;
        synchronized(this) {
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
        // Takes and clears the flags under the lock. A setModel arriving during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.agree
        boolean modelAgree = false;
        // model.data.clientInfo.phoneNumber
        java.lang.String modelDataClientInfoPhoneNumber = null;
        // model.data.objectName
        java.lang.String modelDataObjectName = null;
        // model
        com.dordatec.gulfstream.models.AddCameraContractModel model = mModel;
        // model.objectNameError
        java.lang.String modelObjectNameError = null;
        // model.data
        com.dordatec.gulfstream.models.videos.CreateNewAgreementModel modelData = null;
        // model.phoneNumberError
        java.lang.String modelPhoneNumberError = null;
        // model.data.clientInfo
        com.dordatec.gulfstream.models.ClientInfo modelDataClientInfo = null;

        // Trace: after the constructor the flags are 0x2, and 0x2 & 0x3 is 2, so the values are
        // read. After setModel they are 0x1, and 0x1 & 0x3 is 1, which takes the same branch. With
        // a null model every local keeps its default, so false and null are pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.agree
                    modelAgree = model.getAgree();
                    // read model.objectNameError
                    modelObjectNameError = model.getObjectNameError();
                    // read model.data
                    modelData = model.getData();
                    // read model.phoneNumberError
                    modelPhoneNumberError = model.getPhoneNumberError();
                }


                // Each level is read only if the level above it was non-null. A missing data or
                // clientInfo leaves the texts null, while agree and the error strings still come
                // from the model.
                if (modelData != null) {
                    // read model.data.clientInfo
                    modelDataClientInfo = modelData.getClientInfo();
                    // read model.data.objectName
                    modelDataObjectName = modelData.getObjectName();
                }


                if (modelDataClientInfo != null) {
                    // read model.data.clientInfo.phoneNumber
                    modelDataClientInfoPhoneNumber = modelDataClientInfo.getPhoneNumber();
                }
        }
        // The enabled state of btnNext follows agree, so the button is usable only while the box
        // is ticked. The setChecked and setText adapters skip the write when the view already
        // holds the value, which stops the inverse listeners from echoing edits back in a loop.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnNext.setEnabled(modelAgree);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAgreement, modelAgree);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, modelDataObjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNumber, modelDataClientInfoPhoneNumber);
            // Passes each model error string, possibly null, to the setError adapter for the
            // matching TextInputLayout.
            com.briletec.databinding.BindingAdapterKt.setError(this.ilName, modelObjectNameError);
            com.briletec.databinding.BindingAdapterKt.setError(this.ilNumber, modelPhoneNumberError);
        }
        // Listeners are attached only when 0x2 is set, which happens on invalidateAll and not on
        // setModel.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAgreement, (CompoundButton.OnCheckedChangeListener)null, cbAgreementandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNumberandroidTextAttrChanged);
        }
    }
}
