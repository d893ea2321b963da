/*
 * Fills FragmentSwitchTariffBinding's fields from the inflated tree and shows a TariffModel's name
 * and cost text in two text views. The constructor maps the tree into 14 slots, passes them to the
 * parent in field order and marks all bindings dirty. setModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock, then
 * reads the model and writes both texts if bit 0x1 or 0x2 was set.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentSwitchTariffBindingImpl extends FragmentSwitchTariffBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that take no model value sit in slots 3 to 13; slot 0 is the root, and slots 1 and 2
    // are the name and cost text views that receive model values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.cv_banner, 5);
    sViewsWithIds.put(R.id.tv_banner_title, 6);
    sViewsWithIds.put(R.id.tv_desc, 7);
    sViewsWithIds.put(R.id.cv_about, 8);
    sViewsWithIds.put(R.id.tv_about, 9);
    sViewsWithIds.put(R.id.tv_help, 10);
    sViewsWithIds.put(R.id.v_tariff_divider, 11);
    sViewsWithIds.put(R.id.btn_go_to_tariff, 12);
    sViewsWithIds.put(R.id.btn_about_tariff, 13);
  }

  /**
   * 0x1 marks a model change and 0x2 a full invalidate; -1 sets every bit, so work is pending from
   * the start.
   */
  private long mDirtyFlags = -1L;

  public FragmentSwitchTariffBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentSwitchTariffBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order is not parameter order; for example btnAboutTariff takes slot 13 and
    // btnGoToTariff slot 12, the reverse of how they are listed.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.view.View) bindings[11]
        );
    // The root and the two bound text views have their tags reset once mapBindings has found them.
    this.coordinator.setTag(null);
    this.tvTariffCost.setTag(null);
    this.tvTariffName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with 0x2, which the 0x3 mask in executeBindings accepts.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 sets the model; any other id returns false and stores nothing.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.suspensions.TariffModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.dordatec.gulfstream.models.suspensions.TariffModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // ORing keeps a 0x2 still pending from an earlier invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields, changes inside the model show only after another setModel or
    // invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.suspensions.TariffModel model = mModel;
    java.lang.String modelName = null;
    java.lang.String modelCostText = null;

    if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves both strings null, so both text views receive null text.
                if (model != null) {
                    modelName = model.getName();
                    modelCostText = model.getCostText();
                }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTariffCost, modelCostText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTariffName, modelName);
        }
    }
  }
}
