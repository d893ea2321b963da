/*
 * Declares typed handles for the auto-payment screen's views, a bindable AutoPayment model, and
 * static factories for fragment_auto_payment. The inflate overloads create a new view tree and
 * bind wraps an existing one; the overloads without a component argument use DataBindingUtil's
 * default component. Subclasses implement setModel, and getModel returns the stored mModel, which
 * is null until one is set.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.payments.AutoPayment;

public abstract class FragmentAutoPaymentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnDeleteCard;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnNextStep;

    @NonNull
    public final android.view.View dividerCardNumber;

    /**
     * A ConstraintLayout Group, so changing its visibility applies to all the views it references
     * together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupAutoPaymentActivated;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAutoPayment;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlContent;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvActivatedDate;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAutoPaymentActivated;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCardNumber;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCardNumberDesc;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEnableAutoPayment;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMonthlyFeeInfo;

    @Bindable
    protected AutoPayment mModel;

    /**
     * Each view is assigned once, in the order the parameters are declared, so callers must pass
     * them in that same order.
     */
    protected FragmentAutoPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , com.google.android.material.button.MaterialButton btnDeleteCard
        , com.google.android.material.button.MaterialButton btnNextStep
        , android.view.View dividerCardNumber
        , androidx.constraintlayout.widget.Group groupAutoPaymentActivated
        , androidx.appcompat.widget.AppCompatImageView ivAutoPayment
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlContent
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView tvActivatedDate
        , androidx.appcompat.widget.AppCompatTextView tvAutoPaymentActivated
        , androidx.appcompat.widget.AppCompatTextView tvCardNumber
        , androidx.appcompat.widget.AppCompatTextView tvCardNumberDesc
        , androidx.appcompat.widget.AppCompatTextView tvEnableAutoPayment
        , androidx.appcompat.widget.AppCompatTextView tvMonthlyFeeInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnDeleteCard = btnDeleteCard;
        this.btnNextStep = btnNextStep;
        this.dividerCardNumber = dividerCardNumber;
        this.groupAutoPaymentActivated = groupAutoPaymentActivated;
        this.ivAutoPayment = ivAutoPayment;
        this.srlContent = srlContent;
        this.toolbar = toolbar;
        this.tvActivatedDate = tvActivatedDate;
        this.tvAutoPaymentActivated = tvAutoPaymentActivated;
        this.tvCardNumber = tvCardNumber;
        this.tvCardNumberDesc = tvCardNumberDesc;
        this.tvEnableAutoPayment = tvEnableAutoPayment;
        this.tvMonthlyFeeInfo = tvMonthlyFeeInfo;
    }

    /**
     * Left to the concrete subclass, which decides how a new model is stored and how the views are
     * refreshed.
     */
    public abstract void setModel(@Nullable AutoPayment Model);

    @Nullable
    public AutoPayment getModel() {
        // Returns the last stored model, or null before any setModel call.
        return mModel;
    }

    @NonNull
    public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_auto_payment. Following LayoutInflater rules, root supplies the layout
        // params and attachToRoot decides whether the view is also added to root.
        return ViewDataBinding.<FragmentAutoPaymentBinding>inflateInternal(inflater, R.layout.fragment_auto_payment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and no attach, so the caller must add the returned root view itself.
        return ViewDataBinding.<FragmentAutoPaymentBinding>inflateInternal(inflater, R.layout.fragment_auto_payment, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAutoPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAutoPaymentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class for this layout. The cast assumes view is the
        // root of fragment_auto_payment.
        return (FragmentAutoPaymentBinding)bind(bindingComponent, view, R.layout.fragment_auto_payment);
    }

}
