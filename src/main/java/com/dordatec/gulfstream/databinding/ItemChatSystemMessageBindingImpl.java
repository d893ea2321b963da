/*
 * Concrete binding that puts a ChatSystemMessageViewModel's msg text into the layout's single text
 * view. sViewsWithIds is null, so the two views are read only by position: slot 0 is the root
 * ConstraintLayout and slot 1 is the text view. Both are kept as private fields. The dirty-flag
 * flow matches the other chat item bindings: invalidateAll sets 0x2, setViewModel sets 0x1, each
 * requests a rebind, and executeBindings takes and clears the bits under lock and writes the text
 * when either bit was set.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemChatSystemMessageBindingImpl extends ItemChatSystemMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Null because no view in this layout is looked up by id; mapBindings uses positions only.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout contentLayout;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView msgText;

  public ItemChatSystemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the array length, enough for slots 0 and 1, which the constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemChatSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No view arguments are passed up, because the base class declares no view fields; the views
    // are assigned below instead.
    super(bindingComponent, root, 0
        );
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.msgText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.msgText.setTag(null);
    setRootTag(root);
    // Makes the first bind run, so msgText starts with null text when no view model has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags; 0x2 still satisfies the 0x3 mask.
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
    // Id 2 is the view model variable; any other id returns false.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.ChatSystemMessageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ChatSystemMessageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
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
      // Clearing inside the lock means a concurrent setViewModel sets a fresh bit and triggers
      // another pass.
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.ChatSystemMessageViewModel viewModel = mViewModel;
    java.lang.String viewModelMsg = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null view model leaves viewModelMsg null, so the text view is cleared.
        if (viewModel != null) {
          // read viewModel.msg
          viewModelMsg = viewModel.getMsg();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgText, viewModelMsg);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
