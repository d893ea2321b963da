/*
 * Connects a PromosViewModel to the promos list screen. The constructor maps five slots: the root
 * coordinator in slot 0 and four views by id. setModel stores the model, sets bit 0x1 and requests
 * a rebind; invalidateAll sets bit 0x2. executeBindings snapshots the bits and hands the model's
 * items to the RecyclerView, but only when a model is present.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentPromosBindingImpl extends FragmentPromosBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 come from ids, while slot 0 is the root coordinator found by its tag.
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.srl_items, 3);
    sViewsWithIds.put(R.id.rv_items, 4);
  }
  // views

  public FragmentPromosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the highest slot (4) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentPromosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks "rebind everything" and sits apart from the model bit 0x1, so the 0x3 mask in
      // executeBindings catches either.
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
    // Only variable id 1 (the model) is accepted. Other ids return false, and a value of the wrong
    // type throws ClassCastException at the cast.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.PromosViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.PromosViewModel model) {
    this.mModel = model;
    synchronized(this) {
      // Bits are ORed in under the lock, so repeated calls before the rebind runs produce one pass
      // with the last model.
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
    com.dordatec.gulfstream.viewmodels.PromosViewModel model = mModel;
    // Example: after construction the flags are 0x2 and the model is null, so nothing is bound.
    // Once setModel runs, 0x1 & 0x3 is nonzero and the items are pushed. Setting the model back to
    // null leaves the list's previous items in place.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, model.getItems());
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
