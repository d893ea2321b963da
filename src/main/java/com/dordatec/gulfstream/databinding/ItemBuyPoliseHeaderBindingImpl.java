/*
 * Binds a BuyPoliseHeaderViewModel to the header: its banner model goes to the included banner
 * binding and its insurance info to a text view. mDirtyFlags uses 0x1 for a change reported by the
 * banner binding, 0x2 for a new header model and 0x4 for a full refresh. Invalidation, pending
 * checks and the lifecycle owner are all forwarded to the banner, so the pair behaves as one.
 * executeBindings updates this layout first and then runs the banner's own bindings.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.BR;
import com.dordatec.gulfstream.R;

public class ItemBuyPoliseHeaderBindingImpl extends ItemBuyPoliseHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Reserves room for 3 binding slots. The include sits under view slot 0, the root, and its
    // binding is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0
        , new String[]{"item_buy_polise_banner"}
        , new int[]{2}
        , new int[]{R.layout.item_buy_polise_banner});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemBuyPoliseHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, slot 1 the details text and slot 2 the banner binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemBuyPoliseHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the banner binding, is watched for changes.
    super(bindingComponent, root, 1
        , (com.dordatec.gulfstream.databinding.ItemBuyPoliseBannerBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Registers the banner as a child of this binding before any rebind can run.
    setContainedBinding(this.layoutBanner);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvInsuranceDetails.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-refresh bit. The banner is invalidated separately on the next line.
      mDirtyFlags = 0x4L;
    }
    layoutBanner.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the banner also counts as pending for the header.
    if (layoutBanner.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 is accepted. Other ids return false.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the banner so it can observe lifecycle-aware data itself.
    layoutBanner.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // A banner change reported with BR._all sets bit 0x1. Any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel viewModel = mViewModel;
    // The 0x6 mask leaves out bit 0x1. A banner-only change (flags 0x1) skips these setters, and
    // only the banner re-executes below. A new model (flags 0x2) passes.
    if ((dirtyFlags & 0x6L) != 0) {
      this.layoutBanner.setViewModel(viewModel != null ? viewModel.getBuyPoliseBanner() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInsuranceDetails, viewModel != null ? viewModel.getInsuranceInfo() : null);
    }
    // Always runs, applying whatever the banner has pending, including a model just set above.
    executeBindingsOn(layoutBanner);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
