/*
 * Binds a PromoModel to the banner dialog, filling only the description and the formatted promo
 * text; the other views are only located. It uses the same dirty-flag cycle as the other bindings:
 * setModel sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock before reading the model.
 */
package com.dordatec.gulfstream.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class DialogIpCameraBannerBindingImpl extends DialogIpCameraBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 3 to 8. Slots 0 to 2 are the root and the two bound text views.
    sViewsWithIds.put(R.id.btn_close, 3);
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.iv_photo, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.btn_more, 7);
    sViewsWithIds.put(R.id.progress_view, 8);
  }
  /**
   * The root ConstraintLayout from slot 0, kept here because the base class has no field for it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;
  public DialogIpCameraBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size, covering slots 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogIpCameraBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.dordatec.gulfstream.controls.AsymmetricCardView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.briletec.ui.controls.ProgressView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags of the root and the two bound text views are cleared once the views have been
    // found.
    this.mboundView0.setTag(null);

    this.tvDescr.setTag(null);
    this.tvPrice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces a full pass; executeBindings tests mask 0x3, which includes it.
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
    // Only variable id 1, the model, is known; other ids return false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.promos.PromoModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super call registers 0 observable fields, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together under the lock keeps any bits set by a concurrent
      // setModel for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SpannedString modelPromoFormatted = null;
    java.lang.String modelDescr = null;
    com.dordatec.gulfstream.models.promos.PromoModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model both values stay null, and both text views are set to null.
        if (model != null) {
            // read model.promoFormatted
            modelPromoFormatted = model.getPromoFormatted();
            // read model.descr
            modelDescr = model.getDescr();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, modelDescr);
            // The SpannedString is passed as a CharSequence, so any spans in the promo text keep
            // their styling.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, modelPromoFormatted);
    }
  }
}
