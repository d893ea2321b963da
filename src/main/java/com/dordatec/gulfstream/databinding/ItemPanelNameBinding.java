/*
 * Declares the typed handle for the item_panel_name layout, holding a ChangePanelNameViewModel in
 * mModel. Subclasses implement setModel to store the model, and getModel returns whatever is
 * stored. Every inflate and bind factory resolves through ViewDataBinding with
 * R.layout.item_panel_name, and the short overloads pass DataBindingUtil.getDefaultComponent(), so
 * the concrete binding comes from the layout.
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

/**
 * Binding base for item_panel_name.
 */
public abstract class ItemPanelNameBinding extends ViewDataBinding {
  @Bindable
  protected com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel mModel;

  protected ItemPanelNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel model);

  /**
   * Null until setModel is given a model.
   */
  @Nullable
  public com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPanelNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPanelNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only uses root for layout parameters.
    return ViewDataBinding.<ItemPanelNameBinding>inflateInternal(inflater, R.layout.item_panel_name, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPanelNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPanelNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is returned detached.
    return ViewDataBinding.<ItemPanelNameBinding>inflateInternal(inflater, R.layout.item_panel_name, null, false, component);
  }

  public static ItemPanelNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPanelNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding type the base bind creates.
    return (ItemPanelNameBinding)bind(component, view, R.layout.item_panel_name);
  }
}
