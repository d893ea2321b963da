/*
 * Abstract binding for the buy-insurance-by-day layout. It exposes the layout's views, including
 * the nested binding of an included insurance-amount layout, and holds a BuyPoliseDetailsViewModel
 * that the concrete binding reads. Callers obtain an instance through the inflate or bind
 * factories, which resolve to fragment_buy_insurance_by_day. They then set the view model so the
 * concrete class can push its values into the views on the next binding pass.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel;

public abstract class FragmentBuyInsuranceByDayBinding extends ViewDataBinding {

    public final AppBarLayout appbar;

    public final MaterialButton btnPay;

    public final ConstraintLayout clContent;

    public final TextInputEditText etValidityPolise;

    public final TextInputLayout ilValidityPolise;

    /**
     * This is a nested binding for the included insurance-amount layout rather than a plain view;
     * the concrete binding refreshes it alongside its own views.
     */
    public final ItemInsuranceAmountBinding layoutInsuranceAmount;

    public final Toolbar toolbar;

    public final AppCompatImageView ivInsurance;

    public final AppCompatTextView tvValidityInfo;

    @Bindable
    protected BuyPoliseDetailsViewModel mViewModel;

    protected FragmentBuyInsuranceByDayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, MaterialButton btnPay,
      ConstraintLayout clContent, TextInputEditText etValidityPolise,
      TextInputLayout ilValidityPolise, AppCompatImageView ivInsurance,
      ItemInsuranceAmountBinding layoutInsuranceAmount, Toolbar toolbar,
      AppCompatTextView tvValidityInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnPay = btnPay;
        this.clContent = clContent;
        this.etValidityPolise = etValidityPolise;
        this.ilValidityPolise = ilValidityPolise;
        this.ivInsurance = ivInsurance;
        this.layoutInsuranceAmount = layoutInsuranceAmount;
        this.toolbar = toolbar;
        this.tvValidityInfo = tvValidityInfo;
    }

    /**
     * Returns whatever was set last, or null before setViewModel is called.
     */
    public BuyPoliseDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation stores the model, sets a dirty bit and requests a rebind, so the views
     * change only when that rebind runs.
     */
    public abstract void setViewModel(BuyPoliseDetailsViewModel viewModel);
    @NonNull
    public static FragmentBuyInsuranceByDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; with attachToRoot true the inflated root is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBuyInsuranceByDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentBuyInsuranceByDayBinding)ViewDataBinding.<FragmentBuyInsuranceByDayBinding>inflateInternal(inflater, R.layout.fragment_buy_insurance_by_day, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBuyInsuranceByDayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root is left detached and gets no layout parameters from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBuyInsuranceByDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return (FragmentBuyInsuranceByDayBinding)ViewDataBinding.<FragmentBuyInsuranceByDayBinding>inflateInternal(inflater, R.layout.fragment_buy_insurance_by_day, null, false, component);
    }

    public static FragmentBuyInsuranceByDayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBuyInsuranceByDayBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view of fragment_buy_insurance_by_day that is already inflated instead of
        // inflating a new one.
        return (FragmentBuyInsuranceByDayBinding)bind(component, view, R.layout.fragment_buy_insurance_by_day);
    }
}
