/*
 * Binds a PaymentViewModel to the payment screen, keeping the email and amount fields two-way and
 * showing the contract text and the two field errors. setModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, copies the
 * model's strings into the views and, only on a full rebind, attaches text watchers. Those
 * watchers call the two inverse listeners, which push edited text back into whichever model is
 * current. No observable fields are tracked, so the views change only after setModel,
 * invalidateAll or an inverse edit.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.briletec.databinding.BindingAdapterKt;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.controls.PaymentEditText;
import com.dordatec.gulfstream.viewmodels.PaymentViewModel;

public class ActivityPaymentBindingImpl extends ActivityPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6–13 of the bindings array; slots 0–5 are the views located by
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.v_google_pay, 8);
        sViewsWithIds.put(R.id.btn_google_pay, 9);
        sViewsWithIds.put(R.id.v_samsung_pay, 10);
        sViewsWithIds.put(R.id.btn_samsung_pay, 11);
        sViewsWithIds.put(R.id.btn_card_payment, 12);
        sViewsWithIds.put(R.id.btn_receive_receipt, 13);
    }
    /**
     * Runs on each edit of etEmail once its watcher is attached and copies the field's text into
     * the model with setEmail; with no model set, the edit is not stored anywhere.
     */
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.email
            //         is model.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etEmail);
            boolean modelJavaLangObjectNull = false;
            PaymentViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for etValue, storing through setAmountText.
     */
    private InverseBindingListener etValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.amountText
            //         is model.setAmountText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etValue);
            boolean modelJavaLangObjectNull = false;
            PaymentViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setAmountText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // bit 0 (0x1L): model changed, bit 1 (0x2L): full rebind including text watchers
    private long mDirtyFlags = -1L;

    public ActivityPaymentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 14 slots, indices 0 through 13, which the private constructor casts
        // into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameters; slot 0 is the root coordinator.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[6]
            , (MaterialButton) bindings[12]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[13]
            , (MaterialButton) bindings[11]
            , (FitWindowCoordinatorLayout) bindings[0]
            , (TextInputEditText) bindings[3]
            , (PaymentEditText) bindings[5]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[4]
            , (Toolbar) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[10]
            );
        this.coordinator.setTag(null);
        this.etEmail.setTag(null);
        this.etValue.setTag(null);
        this.ilEmail.setTag(null);
        this.ilValue.setTag(null);
        this.tvContract.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags; 0x2L passes both checks in executeBindings, so a full rebind
            // also refreshes every value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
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
            setModel((PaymentViewModel) variable);
        }
        else {
            // Any id other than 1 returns false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable PaymentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORs in the model bit so a pending full rebind is kept: right after construction the
            // flags are 0x2L, this makes them 0x3L, and the next pass both fills the views and
            // attaches the watchers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so changes inside the model
        // reach the views only through setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setModel during this pass sets a
        // fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContract = null;
        java.lang.String viewModelEmailError = null;
        java.lang.String viewModelAmountError = null;
        java.lang.String viewModelEmail = null;
        PaymentViewModel model = mModel;
        java.lang.String viewModelAmountText = null;

        // With a null model the locals stay null, so the views below get null text and null
        // errors.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.contract
                    viewModelContract = model.getContract();
                    // read model.emailError
                    viewModelEmailError = model.getEmailError();
                    // read model.amountError
                    viewModelAmountError = model.getAmountError();
                    // read model.email
                    viewModelEmail = model.getEmail();
                    // read model.amountText
                    viewModelAmountText = model.getAmountText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etEmail, viewModelEmail);
            TextViewBindingAdapter.setText(this.etValue, viewModelAmountText);
            BindingAdapterKt.setError(this.ilEmail, viewModelEmailError);
            BindingAdapterKt.setError(this.ilValue, viewModelAmountError);
            TextViewBindingAdapter.setText(this.tvContract, viewModelContract);
        }
        // Only a full rebind attaches the watchers, so a model change alone (flags 0x1L) refreshes
        // values without reattaching; without this block edits would never reach the inverse
        // listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etValueandroidTextAttrChanged);
        }
    }
}
