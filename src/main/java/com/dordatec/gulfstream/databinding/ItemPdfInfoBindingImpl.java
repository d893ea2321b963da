/*
 * Shows the text of a PdfInfoViewModel in a single text view inside a frame layout. An image view
 * and a linear layout are found by id and handed to the base class without any bound value.
 * setViewModel and invalidateAll mark dirty bits and request a rebind. executeBindings takes and
 * clears them under a lock and rewrites the text when either bit is set, using null when there is
 * no view model.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemPdfInfoBindingImpl extends ItemPdfInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views that have ids but no binding are placed in fixed slots: ll_sample_polise in slot 1 and
    // iv_icon_pdf in slot 2.
    sViewsWithIds.put(R.id.ll_sample_polise, 1);
    sViewsWithIds.put(R.id.iv_icon_pdf, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView3;

  public ItemPdfInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are mapped: 0 for the root, 1 and 2 from the id table, and 3 for the bound text
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemPdfInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor receives slot 2 before slot 1, so the argument order differs from the
    // slot order; swapping them would make both casts throw, since each slot holds the other type.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Leaves the flags at 0x2, so the first pass sets the text, to null if no view model is set
    // yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Variable id 2 selects the view model here, the same id that setViewModel passes to
    // notifyPropertyChanged; other ids return false.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.PdfInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.PdfInfoViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x1 marks a new view model, and the OR keeps a pending 0x2.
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
      // The snapshot and reset under the lock mean that a setViewModel during the pass sets 0x1
      // again and is bound on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.PdfInfoViewModel viewModel = mViewModel;
    // 0x3 covers both bits; after setViewModel on a fresh binding the flags are 0x3, so the text
    // is set.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModel != null ? viewModel.getText() : null);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
