/*
 * Shows one PromoModel on the promo detail screen. setModel stores the model, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings snapshots the bits and, if either
 * is set, writes title, slogan, description and action text. Those texts are written as null when
 * there is no model. With a non-null model it also sets the photo, the visibility of optional
 * texts, the two lists, the hint and the bottom text. Slots 0 to 6 hold views found by layout tag
 * and slots 7 to 15 come from the id table.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentPromoBindingImpl extends FragmentPromoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-mapped slots start at 7 because slots 0 to 6 are taken by the root and the tagged views.
    // These are mboundView1, mboundView2, tvTitle (3), tvSlogan (4), tvDescr (5) and btnAction
    // (6).
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.iv_photo, 9);
    sViewsWithIds.put(R.id.tv_full_descr, 10);
    sViewsWithIds.put(R.id.rv_prices, 11);
    sViewsWithIds.put(R.id.rv_items, 12);
    sViewsWithIds.put(R.id.divider, 13);
    sViewsWithIds.put(R.id.tv_hint, 14);
    sViewsWithIds.put(R.id.tv_bottom_descr, 15);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  public FragmentPromoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the highest slot (15) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentPromoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (android.view.View) bindings[13]
        , (com.gallarix.controls.ImageViewEx) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.coordinator.setTag(null);
    // mboundView1 and mboundView2 are kept only as private fields, because they appear in no
    // superclass field. Like the other tagged views, their tag is cleared once the reference is
    // held.
    this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.tvTitle.setTag(null);
    this.tvSlogan.setTag(null);
    this.tvDescr.setTag(null);
    this.btnAction.setTag(null);
    setRootTag(root);
    // invalidateAll sets 0x2, so the first executeBindings pass enters both blocks even before any
    // model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit and 0x1 is the model bit. executeBindings tests the mask
      // 0x3, so either one triggers a full rebind.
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
    // Variable id 1 is the model here. Any other id returns false so the caller knows it was not
    // handled. A value that is not a PromoModel makes the cast throw ClassCastException.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.promos.PromoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoModel model) {
    // The field is written before the flag is set, so the rebind that the flag schedules reads the
    // new model.
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // The flag is ORed in, so several setModel calls before the rebind runs collapse into one
    // pass. That pass reads whichever model was stored last.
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
      // Snapshotting and clearing under the lock means a setModel that arrives during binding sets
      // 0x1 again. That schedules a further pass, so the new model is not lost.
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.promos.PromoModel model = mModel;
    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, which is nonzero.
    // The four texts are set, to null if the model is still null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, model != null ? model.getTitle() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSlogan, model != null ? model.getSlogan() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, model != null ? model.getDescrFormatted() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAction, model != null ? model.getActionFormatted() : null);
    }
    // With a null model this block is skipped. The photo, visibility states, both lists, hint and
    // bottom text keep whatever the previous model put there.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvSlogan, model.getHasSlogan());
      this.ivPhoto.setImage(model.getLargeIcon());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullDescr, model.getFullDescr());
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvFullDescr, model.getHasFullDescr());
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvPrices, model.getPrices());
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, model.getRules());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, model.getHint());
      com.briletec.databinding.BindingAdapterKt.setPresence(this.tvHint, model.getHasHint());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomDescr, model.getPromoFormatted());
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
