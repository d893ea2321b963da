/*
 * Abstract binding for the buy-insurance layout, holding public references to its app bar,
 * coordinator, list and toolbar. Static factories either inflate fragment_buy_insurance or bind a
 * view that is already inflated. Every factory resolves through ViewDataBinding, which supplies
 * the concrete binding for the layout. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;

public abstract class FragmentBuyInsuranceBinding extends ViewDataBinding {

    public final AppBarLayout appbar;

    public final CoordinatorLayout coordinator;

    public final RecyclerView rvItems;

    public final Toolbar toolbar;

    /**
     * _localFieldCount is the number of observable fields the concrete binding tracks; the view
     * references are final once assigned.
     */
    protected FragmentBuyInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, RecyclerView rvItems, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.rvItems = rvItems;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentBuyInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBuyInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentBuyInsuranceBinding)ViewDataBinding.<FragmentBuyInsuranceBinding>inflateInternal(inflater, R.layout.fragment_buy_insurance, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBuyInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBuyInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return (FragmentBuyInsuranceBinding)ViewDataBinding.<FragmentBuyInsuranceBinding>inflateInternal(inflater, R.layout.fragment_buy_insurance, null, false, component);
    }

    public static FragmentBuyInsuranceBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBuyInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
        // Treats the view as the root of fragment_buy_insurance and returns the binding cast to
        // this type.
        return (FragmentBuyInsuranceBinding)bind(component, view, R.layout.fragment_buy_insurance);
    }
}
