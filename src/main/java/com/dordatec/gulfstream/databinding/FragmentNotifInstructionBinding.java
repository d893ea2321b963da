/*
 * Holds typed references to the app bar, list and toolbar of the fragment_notif_instruction
 * layout. It is built by inflating that layout or by binding an existing root view. The
 * default-component overloads add DataBindingUtil's default component and call the deprecated
 * overloads. Those overloads pass R.layout.fragment_notif_instruction to ViewDataBinding's inflate
 * and bind helpers.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dordatec.gulfstream.R;

public abstract class FragmentNotifInstructionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view is assigned once. _localFieldCount is the number of observed fields the subclass
   * declares, and the Impl passes 0.
   */
  protected FragmentNotifInstructionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, RecyclerView rvItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentNotifInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotifInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params, and it also receives the view only when attachToRoot is true.
    return ViewDataBinding.<FragmentNotifInstructionBinding>inflateInternal(inflater, R.layout.fragment_notif_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotifInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotifInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must add its root to a container.
    return ViewDataBinding.<FragmentNotifInstructionBinding>inflateInternal(inflater, R.layout.fragment_notif_instruction, null, false, component);
  }

  public static FragmentNotifInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotifInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a fragment_notif_instruction layout, and the cast narrows the base
    // result.
    return (FragmentNotifInstructionBinding)bind(component, view, R.layout.fragment_notif_instruction);
  }
}
