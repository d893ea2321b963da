/*
 * Binds the fragment_contract_stop_list layout, which exposes a RecyclerView inside a
 * SwipeRefreshLayout, and gives static ways to inflate it or wrap a view already inflated from it.
 * The inflate overloads without a component fall back to DataBindingUtil's default component and
 * then go through the deprecated overloads. Those overloads call inflateInternal with the layout
 * id. The bind pair does the same through ViewDataBinding.bind, and the subclass constructor fills
 * both final view fields.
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

/**
 * Binding base for fragment_contract_stop_list.
 */
public abstract class FragmentContractStopListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems;

  /**
   * Subclasses pass the already-found RecyclerView and SwipeRefreshLayout; _localFieldCount is
   * forwarded to ViewDataBinding unchanged.
   */
  protected FragmentContractStopListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvItems,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItems = rvItems;
    this.srlItems = srlItems;
  }

  /**
   * With a null root and attachToRoot false the view is inflated standalone; attaching requires a
   * non-null root.
   */
  @NonNull
  public static FragmentContractStopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContractStopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContractStopListBinding>inflateInternal(inflater, R.layout.fragment_contract_stop_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the top view's layout params are ignored until it is placed in a
   * container.
   */
  @NonNull
  public static FragmentContractStopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContractStopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentContractStopListBinding>inflateInternal(inflater, R.layout.fragment_contract_stop_list, null, false, component);
  }

  public static FragmentContractStopListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContractStopListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes the view came from fragment_contract_stop_list.
    return (FragmentContractStopListBinding)bind(component, view, R.layout.fragment_contract_stop_list);
  }
}
