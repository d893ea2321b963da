/*
 * Binds an AddSmartLock model to the add-smart-lock views in both directions. executeBindings
 * copies the login, password, error texts, info text and next-step presence from the model into
 * the views. Two InverseBindingListeners copy edited login and password text back into the model.
 * mDirtyFlags is guarded by synchronized(this), where bit 0x1 means a new model and bit 0x2 means
 * a full rebind. setModel and invalidateAll set bits and request a rebind, and executeBindings
 * later takes and clears them in one locked step.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityAddSmartLockBindingImpl extends ActivityAddSmartLockBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, and id-only views get fixed slots 8 to 14, leaving slots 0 to
    // 7 for views that carry binding expressions.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.cl_content, 10);
    sViewsWithIds.put(R.id.iv_smart_lock, 11);
    sViewsWithIds.put(R.id.btn_forgot_password, 12);
    sViewsWithIds.put(R.id.btn_next, 13);
    sViewsWithIds.put(R.id.btn_dont_have_danalock_account, 14);
  }

  public ActivityAddSmartLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree into a 15-slot array, one slot for each view listed above or
    // bound by an expression.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityAddSmartLockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // returns false. Each slot index must match the layout's order, or a view lands in the wrong
    // field or the cast throws.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[14]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.Toolbar) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[2]
        );
    // Clears the binding markers that mapBindings used to locate these eight views.
    this.coordinator.setTag(null);
    this.etLogin.setTag(null);
    this.etPassword.setTag(null);
    this.groupLogin.setTag(null);
    this.ilLogin.setTag(null);
    this.ilPassword.setTag(null);
    this.tvInfo.setTag(null);
    this.vEmpty.setTag(null);
    // Ties the root to this binding so a later bind on the same view finds it, then schedules the
    // first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns the flags rather than ORing them in: 0x2 alone still passes the 0x3 test in
      // executeBindings, so one full pass refreshes the views and attaches the watchers.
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
        setModel((com.dordatec.gulfstream.models.AddSmartLock) variable);
      }
      else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.dordatec.gulfstream.models.AddSmartLock Model) {
    this.mModel = Model;
    synchronized(this) {
      // Sets only bit 0x1, so the next pass refreshes the views from the model but leaves the text
      // watchers as they are.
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
    synchronized(this) {
      // Taking a snapshot and clearing under the lock means a change made during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelGetFormattedInfo = null;
    boolean modelIsNextStepPresent = false;
    com.dordatec.gulfstream.models.AddSmartLock model = mModel;
    java.lang.String modelLoginError = null;
    boolean modelIsNextStep = false;
    java.lang.String modelGetPassword = null;
    java.lang.String modelGetLogin = null;
    java.lang.String modelPasswordError = null;
    boolean modelIsNextStepInvertandroidVisibilityGone = false;

    // After construction the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero; after setModel they
    // are 0x1, and 0x1 & 0x3 = 0x1 is nonzero. Either way, the model is read.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model every local keeps its default: the strings stay null and isNextStep
        // stays false, so below groupLogin gets true and vEmpty gets false.
        if (model != null) {
          // read model.formattedInfo
          modelGetFormattedInfo = model.getFormattedInfo();
          // read model.loginError
          modelLoginError = model.getLoginError();
          // read model.isNextStep
          modelIsNextStep = model.isNextStep();
          // read model.password
          modelGetPassword = model.getPassword();
          // read model.login
          modelGetLogin = model.getLogin();
          // read model.passwordError
          modelPasswordError = model.getPasswordError();
        }


        // read !model.isNextStep
        modelIsNextStepInvertandroidVisibilityGone = !modelIsNextStep;
        // read model.isNextStep
        modelIsNextStepPresent = modelIsNextStep;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLogin, modelGetLogin);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, modelGetPassword);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.groupLogin, modelIsNextStepInvertandroidVisibilityGone);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilLogin, modelLoginError);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilPassword, modelPasswordError);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, modelGetFormattedInfo);
      com.briletec.databinding.BindingAdapterKt.setPresence(this.vEmpty, modelIsNextStepPresent);
    }
    // The watchers use no model value, so they are attached only on a full pass and not after each
    // setModel.
    if ((dirtyFlags & 0x2L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
    }
  }
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener etLoginandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.login
      String modelLogin = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLogin);
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model
      com.dordatec.gulfstream.models.AddSmartLock model = mModel;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {

        // The write sets no dirty bit, and with no observed fields this binding does not rebind
        // because of it.
        model.setLogin(((java.lang.String) (modelLogin)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.password
      String modelPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model
      com.dordatec.gulfstream.models.AddSmartLock model = mModel;

      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {

        model.setPassword(((java.lang.String) (modelPassword)));
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
