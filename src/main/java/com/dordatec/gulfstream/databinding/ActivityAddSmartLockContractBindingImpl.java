/*
 * Keeps an AddSmartLockContract model and the name and number inputs in step in both directions.
 * Forward, executeBindings reads model.data.objectName, model.data.clientInfo.phoneNumber and the
 * two error strings, checking for null at each link. Backward, two InverseBindingListeners walk
 * the same chain and write the edited text into it. The dirty flags follow one scheme: 0x1 means a
 * new model, 0x2 means a full pass, and both are guarded by synchronized(this).
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityAddSmartLockContractBindingImpl extends ActivityAddSmartLockContractBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Id-only views take slots 5 to 8, and slots 0 to 4 hold the coordinator, the two input
    // layouts and the two edit texts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.tv_name_hint, 6);
    sViewsWithIds.put(R.id.tv_phone_hint, 7);
    sViewsWithIds.put(R.id.btn_next, 8);
  }

  public ActivityAddSmartLockContractBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the five bound views plus the four id-only views above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAddSmartLockContractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Slot order must agree with the static table and the layout, or a field receives the wrong
    // view.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    // Clears the binding markers on the five views that carry expressions.
    this.coordinator.setTag(null);
    this.etName.setTag(null);
    this.etNumber.setTag(null);
    this.ilName.setTag(null);
    this.ilNumber.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full pass: 0x2 satisfies both the 0x3 test and the 0x2 test, so the texts, the errors
      // and the watchers are all set.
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
      // variable id 1 is the model
      if (1 == variableId) {
        // Any id other than 1 is rejected with false, and a wrong model type makes the cast throw.
        setModel((com.dordatec.gulfstream.models.AddSmartLockContract) variable);
      }
      else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.dordatec.gulfstream.models.AddSmartLockContract Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 refreshes the texts and errors on the next pass but does not reattach the
      // watchers.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields, so a change signalled on the model never schedules a rebind
    // on its own.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and clearing happen under one lock, so a concurrent setModel sets new bits
      // for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.videos.CreateNewAgreementModel modelData = null;
    com.dordatec.gulfstream.models.ClientInfo dataClientInfo = null;
    java.lang.String modelObjectNameError = null;
    com.dordatec.gulfstream.models.AddSmartLockContract model = mModel;
    java.lang.String modelPhoneNumberError = null;
    java.lang.String modelDataObjectName = null;
    java.lang.String dataClientInfoPhoneNumber = null;

    // After setModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so the whole chain below is read
    // again.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves every value null, which clears both fields and both errors.
        if (model != null) {
          // read model.data
          modelData = model.getData();
          // read model.objectNameError
          modelObjectNameError = model.getObjectNameError();
          // read model.phoneNumberError
          modelPhoneNumberError = model.getPhoneNumberError();
        }


        // A model with data but no clientInfo still fills etName, while etNumber gets null because
        // phoneNumber is never read.
        if (modelData != null) {
          // read model.data.clientInfo
          dataClientInfo = modelData.getClientInfo();
          // read model.data.objectName
          modelDataObjectName = modelData.getObjectName();
        }


        if (dataClientInfo != null) {
          // read model.data.clientInfo.phoneNumber
          dataClientInfoPhoneNumber = dataClientInfo.getPhoneNumber();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, modelDataObjectName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNumber, dataClientInfoPhoneNumber);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilName, modelObjectNameError);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilNumber, modelPhoneNumberError);
    }
    // Only a full pass attaches the two text watchers, because they depend on no model value.
    if ((dirtyFlags & 0x2L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNumberandroidTextAttrChanged);
    }
  }
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.data.objectName
      String modelDataObjectName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
      // model.data != null
      boolean modelDataJavaLangObjectNull = false;
      // model.data
      com.dordatec.gulfstream.models.videos.CreateNewAgreementModel modelData = null;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model
      com.dordatec.gulfstream.models.AddSmartLockContract model = mModel;



      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        // data is read afresh on each edit, so the listener writes into whatever data object the
        // model holds right now.
        modelData = model.getData();

        modelDataJavaLangObjectNull = (modelData) != (null);
        if (modelDataJavaLangObjectNull) {




          modelData.setObjectName(((java.lang.String) (modelDataObjectName)));
        }
      }
    }
  };
  /**
   * Copies etNumber's text into model.data.clientInfo.phoneNumber. A null model, data or
   * clientInfo at any link drops the edit.
   */
  private androidx.databinding.InverseBindingListener etNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.data.clientInfo.phoneNumber
      String dataClientInfoPhoneNumber = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNumber);
      // model.data != null
      boolean modelDataJavaLangObjectNull = false;
      // model.data.clientInfo != null
      boolean modelDataClientInfoJavaLangObjectNull = false;
      // model.data
      com.dordatec.gulfstream.models.videos.CreateNewAgreementModel modelData = null;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.data.clientInfo
      com.dordatec.gulfstream.models.ClientInfo modelDataClientInfo = null;
      // model
      com.dordatec.gulfstream.models.AddSmartLockContract model = mModel;



      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        modelData = model.getData();

        modelDataJavaLangObjectNull = (modelData) != (null);
        if (modelDataJavaLangObjectNull) {


          modelDataClientInfo = modelData.getClientInfo();

          modelDataClientInfoJavaLangObjectNull = (modelDataClientInfo) != (null);
          // Nothing here creates a missing clientInfo, so the number field edits nothing until the
          // model supplies one.
          if (modelDataClientInfoJavaLangObjectNull) {




            modelDataClientInfo.setPhoneNumber(((java.lang.String) (dataClientInfoPhoneNumber)));
          }
        }
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
