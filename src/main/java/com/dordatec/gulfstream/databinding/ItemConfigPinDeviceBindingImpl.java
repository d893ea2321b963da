/*
 * Concrete binding for item_config_pin_device that shows the view model's config-action drawable
 * in the icon and the pinned device's label in a text view. mapBindings fills five slots: the root
 * FrameLayout at 0, the icon at 1, clContent at 2 and the drag handle at 3 (both found by id), and
 * the label text at 4. setViewModel sets bit 0x1 and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and writes both views.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemConfigPinDeviceBindingImpl extends ItemConfigPinDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_content, 2);
    // Only the content layout and the drag handle are found by id. The icon and the label are
    // reached as bound slots 1 and 4.
    sViewsWithIds.put(R.id.btn_drag_and_drop, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView4;

  public ItemConfigPinDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots, 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemConfigPinDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base order of drag handle, content, icon, which is why the slots
    // run 3, 2, 1.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    // ivIconConfigAction is both a public field and a bound view, so its tag is cleared like the
    // private views' tags.
    this.ivIconConfigAction.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 forces the first executeBindings to write both views even without a view model.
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
    // Variable id 2 is the view model. Other ids return false, and a wrong type throws
    // ClassCastException.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields means nothing is observed. Label or icon changes appear only after
    // setViewModel or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock keeps a concurrent setViewModel's bit for the next pass.
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null view model clears the drawable and sets the label to null. A non-null view model
      // must return a non-null device from getDevice(), or the label line throws
      // NullPointerException.
      this.ivIconConfigAction.setImageDrawable(viewModel != null ? viewModel.getConfigActionSrc() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModel != null ? viewModel.getDevice().getLabel() : null);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
