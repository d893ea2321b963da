/*
 * Keeps the password-change screen's three text fields and their error layouts in two-way sync
 * with the bound model. A long bit mask, guarded by the binding's lock, records which work is
 * pending, and executeBindings consumes it in one pass. In that pass the model's texts and errors
 * are copied into the views, and on a full rebind the text watchers are also attached. Those
 * watchers run the InverseBindingListener fields, which copy each edited field back into the
 * model. A setModel or invalidateAll call only sets flags and asks for a rebind, so view updates
 * happen later on the binding's own schedule.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel;

public class ActivityIpCameraChangePassBindingImpl extends ActivityIpCameraChangePassBinding {

  /**
   * There are no included layouts, so mapBindings has no nested bindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps views that carry no binding expression to their slots: 7 through 11 in the bindings
   * array. Slots 0 to 6 hold the root and the six bound views, giving the 12 slots requested in
   * the public constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.tv_current_pass_title, 9);
    sViewsWithIds.put(R.id.tv_new_pass_title, 10);
    sViewsWithIds.put(R.id.tv_hint, 11);
  }

  /**
   * Runs when the user changes the confirm field's text and stores that text in the model as a
   * String. With no model set, the edit stays only in the view.
   */
  private InverseBindingListener etConfirmNewPassandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String localModelConfirmNewPass = TextViewBindingAdapter.getTextString(etConfirmNewPass);

      IpCameraChangePassModel model = mModel;
      boolean modelJavaLangObjectNull = false;


      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {

        model.setConfirmNewPass(((String) (localModelConfirmNewPass)));
      }
    }
  };
  /**
   * Same write-back as the confirm listener, but for the current-password field and
   * setCurrentPass.
   */
  private InverseBindingListener etCurrentPassandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String localModelCurrentPass = TextViewBindingAdapter.getTextString(etCurrentPass);

      IpCameraChangePassModel model = mModel;
      boolean modelJavaLangObjectNull = false;


      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {

        model.setCurrentPass(((String) (localModelCurrentPass)));
      }
    }
  };
  /**
   * Same write-back for the new-password field through setNewPass.
   */
  private InverseBindingListener etNewPassandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String localModelNewPass = TextViewBindingAdapter.getTextString(etNewPass);

      IpCameraChangePassModel model = mModel;
      boolean modelJavaLangObjectNull = false;


      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {

        model.setNewPass(((String) (localModelNewPass)));
      }
    }
  };

  /**
   * Bit 0x1 means the model reference changed and bit 0x2 means a full rebind. The field starts at
   * -1 with every bit set, so hasPendingBindings reports true before the first bind runs.
   */
  private long mDirtyFlags = -1L;
  public ActivityIpCameraChangePassBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the total slot count that mapBindings fills, covering indices 0 through 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityIpCameraChangePassBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 tracked observable fields. The indices follow the slot order mapBindings assigns,
    // for example ilCurrentPass at 1 with its edit text at 2, and ilConfirmNewPass at 5 with its
    // edit text at 6.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
    // Clears the tags that mapBindings used to find the bound views, which leaves each view's tag
    // free for other use.
    this.coordinator.setTag(null);
    this.etConfirmNewPass.setTag(null);
    this.etCurrentPass.setTag(null);
    this.etNewPass.setTag(null);
    this.ilConfirmNewPass.setTag(null);
    this.ilCurrentPass.setTag(null);
    this.ilNewPass.setTag(null);
    setRootTag(root);
    // Schedules the first bind with flag 0x2, so both the model values and the text watchers are
    // applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment rather than OR: 0x2 on its own already passes the 0x3 mask in
      // executeBindings, so it also forces every model value to be read again.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a bind is still owed, which holds from construction until
      // executeBindings clears the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable this binding accepts and is routed to setModel. Any other id
    // returns false to tell the caller it was not consumed, and a value of the wrong type fails at
    // the cast.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.videos.IpCameraChangePassModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.videos.IpCameraChangePassModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // OR keeps a pending 0x2 intact, so a setModel made before the first bind does not cancel
      // attaching the watchers.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of bindable property 1 before the rebind is requested.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so there is never a
    // field change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking a snapshot of the mask and zeroing it under the lock means a setModel arriving
    // mid-bind sets a fresh bit and triggers another pass, instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelNewPassError = null;
    java.lang.String modelConfirmNewPass = null;
    com.dordatec.gulfstream.models.videos.IpCameraChangePassModel model = mModel;
    java.lang.String modelConfirmNewPassError = null;
    java.lang.String modelCurrentPass = null;
    java.lang.String modelCurrentPassError = null;
    java.lang.String modelNewPass = null;

    // Example: a setModel after the first bind leaves the mask at 0x1, and 0x1 & 0x3 is nonzero,
    // so all six values are read again; 0x1 & 0x2 is 0, so the watchers below are not attached a
    // second time.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model every local stays null, so the fields are emptied and all three errors
        // are set to null.
        if (model != null) {
          // read model.newPassError
          modelNewPassError = model.getNewPassError();
          // read model.confirmNewPass
          modelConfirmNewPass = model.getConfirmNewPass();
          // read model.confirmNewPassError
          modelConfirmNewPassError = model.getConfirmNewPassError();
          // read model.currentPass
          modelCurrentPass = model.getCurrentPass();
          // read model.currentPassError
          modelCurrentPassError = model.getCurrentPassError();
          // read model.newPass
          modelNewPass = model.getNewPass();
        }


    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirmNewPass, modelConfirmNewPass);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCurrentPass, modelCurrentPass);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPass, modelNewPass);
      // Each TextInputLayout receives its own field's error string from the model, passed through
      // the project's binding adapter.
      com.briletec.databinding.BindingAdapterKt.setError(this.ilConfirmNewPass, modelConfirmNewPassError);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilCurrentPass, modelCurrentPassError);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilNewPass, modelNewPassError);
    }
    // Runs only for a full rebind, meaning the first bind or an invalidateAll. Each of those runs
    // installs the watchers that carry user edits back to the model.
    if ((dirtyFlags & 0x2L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmNewPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etConfirmNewPassandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrentPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCurrentPassandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPassandroidTextAttrChanged);
    }
  }
}
