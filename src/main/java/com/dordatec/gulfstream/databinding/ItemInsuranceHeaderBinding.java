/*
 * Gives typed access to the item_insurance_header layout, exposing a button, a ConstraintLayout
 * Group and a RecyclerView; it declares no bound variables. Callers inflate the layout or bind an
 * existing view through the static methods, which end in ViewDataBinding with this layout id. All
 * behaviour of the header, such as the list contents, the button action and the group's
 * visibility, is left to the callers that hold these view fields.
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
 * Binding base for item_insurance_header.
 */
public abstract class ItemInsuranceHeaderBinding extends ViewDataBinding {
  /**
   * All three view fields are non-null and final; the subclass passes them in after finding them
   * by id.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnArchivePolises;

  /**
   * A ConstraintLayout Group only controls the visibility of the views it references, so changing
   * its visibility shows or hides them together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupBuyPolise;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  /**
   * The parameter order is button, group, list; the subclass passes its slots 2, 3 and 1 in that
   * order.
   */
  protected ItemInsuranceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnArchivePolises,
      androidx.constraintlayout.widget.Group groupBuyPolise,
      androidx.recyclerview.widget.RecyclerView rvItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArchivePolises = btnArchivePolises;
    this.groupBuyPolise = groupBuyPolise;
    this.rvItems = rvItems;
  }

  @NonNull
  public static ItemInsuranceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Honours root and attachToRoot as passed, so the caller decides whether the header is
    // attached at once.
    return ViewDataBinding.<ItemInsuranceHeaderBinding>inflateInternal(inflater, R.layout.item_insurance_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInsuranceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemInsuranceHeaderBinding>inflateInternal(inflater, R.layout.item_insurance_header, null, false, component);
  }

  public static ItemInsuranceHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from item_insurance_header; the cast depends on that.
    return (ItemInsuranceHeaderBinding)bind(component, view, R.layout.item_insurance_header);
  }
}
