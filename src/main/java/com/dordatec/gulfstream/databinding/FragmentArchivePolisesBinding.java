/*
 * Declares typed handles for the archive screen's views (app bar, coordinator, list, swipe-refresh
 * container and toolbar) and static factories that create the binding. The inflate overloads
 * inflate fragment_archive_polises and return its binding, while bind wraps a view tree that
 * already exists. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public abstract class FragmentArchivePolisesBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItems;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Each view field is assigned once here from views resolved by the concrete subclass. The
     * local field count is passed through unchanged.
     */
    protected FragmentArchivePolisesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , androidx.recyclerview.widget.RecyclerView rvItems
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.rvItems = rvItems;
        this.srlItems = srlItems;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentArchivePolisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentArchivePolisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_archive_polises. Following LayoutInflater rules, root supplies the
        // layout params, and attachToRoot decides whether the view is also added to root.
        return ViewDataBinding.<FragmentArchivePolisesBinding>inflateInternal(inflater, R.layout.fragment_archive_polises, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentArchivePolisesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentArchivePolisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and no attach, so no parent layout params apply and the caller must add
        // the returned root view itself.
        return ViewDataBinding.<FragmentArchivePolisesBinding>inflateInternal(inflater, R.layout.fragment_archive_polises, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentArchivePolisesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentArchivePolisesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library pick the binding class for this layout. The cast assumes
        // view is the root of fragment_archive_polises.
        return (FragmentArchivePolisesBinding)bind(bindingComponent, view, R.layout.fragment_archive_polises);
    }

}
