/*
 * Declares the abstract binding for the activity_main layout, holding its coordinator, parent,
 * navView, navigation and fabSendLogs views as final fields set by the constructor. The static
 * inflate and bind methods fill in the default component and hand off to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_main.
 * ActivityMainBindingImpl supplies the views.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabSendLogs;
    @NonNull
    public final com.briletec.navigation.NavView navView;
    @NonNull
    public final com.dordatec.gulfstream.controls.BottomNavigation navigation;
    @NonNull
    public final android.widget.RelativeLayout parent;

    /**
     * ActivityMainBindingImpl passes slot 0 as coordinator, then slots 4, 2, 3 and 1 for
     * fabSendLogs, navView, navigation and parent, in that order. A cast that does not match a
     * parameter's type fails when the binding is built.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
            , com.google.android.material.floatingactionbutton.FloatingActionButton fabSendLogs
            , com.briletec.navigation.NavView navView
            , com.dordatec.gulfstream.controls.BottomNavigation navigation
            , android.widget.RelativeLayout parent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.fabSendLogs = fabSendLogs;
        this.navView = navView;
        this.navigation = navigation;
        this.parent = parent;
    }

    /**
     * Routes through the deprecated four-argument overload with DataBindingUtil's default
     * component, passing root and attachToRoot through unchanged.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.dordatec.gulfstream.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // inflate(inflater) leads to inflateInternal with a null parent and attachToRoot false, so
        // the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.dordatec.gulfstream.R.layout.activity_main, null, false, bindingComponent);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Narrows the binding that ViewDataBinding.bind returns for R.layout.activity_main to this
        // type.
        return (ActivityMainBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.dordatec.gulfstream.R.layout.activity_main);
    }
}
