/*
 * Keeps the password field of activity_ip_camera_pass in two-way sync with an
 * IpCameraPassViewModel. setModel sets flag 0x1 and invalidateAll sets 0x2. executeBindings copies
 * the password, hint and error from the model whenever either bit is set. The text watcher that
 * sends typed text back is installed only on a full invalidate. Because it reads mModel on each
 * change, replacing the model needs no new watcher.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraPassBindingImpl extends ActivityIpCameraPassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root coordinator; the five ids fill slots 1 to 5, hence six slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.btn_next, 3);
    sViewsWithIds.put(R.id.et_pass, 4);
    sViewsWithIds.put(R.id.il_pass, 5);
  }
  // views
  /** Copies what the user types into the model's password. */
  private androidx.databinding.InverseBindingListener etPassandroidTextAttrChanged = () -> {
    // Read at event time, so text typed while no model is set is dropped, and after a model swap
    // the text goes to the new model.
    com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel viewModel = mModel;
    if (viewModel != null) {
      viewModel.setPass(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPass));
    }
  };

  public ActivityIpCameraPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityIpCameraPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        );
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-invalidate bit; the next pass sees 0x2, so it both rebinds the model values
      // and installs the text watcher.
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
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel model) {
    this.mModel = model;
    synchronized(this) {
      // The OR lets a pending 0x2 survive; for example, the constructor leaves 0x2 and setModel
      // makes it 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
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
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel model = mModel;
    // Runs for either bit. With a null model all three values are null, so the text, hint and
    // error are cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPass, model != null ? model.getPass() : null);
      this.ilPass.setHint(model != null ? model.getHint() : null);
      com.briletec.databinding.BindingAdapterKt.setError(this.ilPass, model != null ? model.getPassError() : null);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Runs only on bit 0x2, so a later setModel (bit 0x1) keeps the existing watcher instead of
      // adding another.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPass, null, null, null, etPassandroidTextAttrChanged);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
