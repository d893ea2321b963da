/*
 * Fills a banner list item from a BuyPoliseBanner. setViewModel stores the value, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings snapshots the bits and, when
 * either is set, writes the validity text, the banner image and the name. Only the card (slot 2)
 * is found by id. The root FrameLayout (0), tvValidity (1), the image (3) and the name text (4)
 * are found by their layout tags.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemBuyPoliseBannerBindingImpl extends ItemBuyPoliseBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the card needs an id entry. Every other slot belongs to a view tagged for binding,
    // including the root in slot 0.
    sViewsWithIds.put(R.id.cv_banner, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView3;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView4;

  public ItemBuyPoliseBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the highest slot (4) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemBuyPoliseBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // The root, image and name views exist only as private fields here. Their tags, like
    // tvValidity's, are cleared once the references are held.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvValidity.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit and 0x1 the view-model bit, so the 0x3 mask in
      // executeBindings fires on either.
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
    // Variable id 2 is the view model in this layout. Other ids return false, and a value of the
    // wrong type throws ClassCastException.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.BuyPoliseBanner) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.BuyPoliseBanner viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // The field is written before the bit is set, so the scheduled rebind reads the new value.
      // Repeated calls before it runs collapse into one pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshotting and clearing under the lock means a setViewModel during binding sets the bit
      // again and schedules another pass.
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.BuyPoliseBanner viewModel = mViewModel;
    // Unlike the promo binding, there is no null-only block here. A null view model clears the
    // validity text, the image and the name together. Example: after construction the flags are
    // 0x2 and the model is null, so all three are written as null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValidity, viewModel != null ? viewModel.getValidity() : null);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModel != null ? viewModel.getSrcImageBanner() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModel != null ? viewModel.getPoliseName() : null);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
