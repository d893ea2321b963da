/*
 * Binds a frame layout that holds a text input layout and its edit text to a
 * ChangePanelNameViewModel. The model's hint goes to the input layout and its name goes to the
 * edit field, while text the user types is written back through setName. setModel and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and, if either bit is set, pushes both values into the views.
 * With no model, the hint and the text are both set to null.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemPanelNameBindingImpl extends ItemPanelNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final com.google.android.material.textfield.TextInputLayout mboundView1;
  @NonNull
  private final com.google.android.material.textfield.TextInputEditText mboundView2;

  public ItemPanelNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's three bound views into an array whose slots 0 to 2 the
    // private constructor reads; no id table or included layout is involved, since both static
    // tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemPanelNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The tag that mapBindings used to locate each view is cleared once the view is held in a
    // field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
    this.mboundView2.setTag(null);
    // The name is bound both ways: what the user types goes back to the model.
    this.mboundView2.addTextChangedListener(new android.text.TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override public void afterTextChanged(android.text.Editable s) {
        // Runs after every edit, including text written by executeBindings, and copies the whole
        // text to the model; while no model is set, the edit stays only in the view.
        if (mModel != null) mModel.setName(s.toString());
      }
    });
    setRootTag(root);
    // Sets mDirtyFlags to 0x2, replacing its all-ones starting value, so the first pass binds even
    // before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces all bits with the invalidate bit 0x2 instead of ORing it in; a pending 0x1 from
      // setModel is dropped but still covered, because executeBindings tests both bits together.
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
    // Only variable id 1, the same id that setModel passes to notifyPropertyChanged, is accepted;
    // any other id returns false and leaves the model unchanged.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel model) {
    this.mModel = model;
    synchronized(this) {
      // Bit 0x1 marks the model as changed, and the OR keeps a pending 0x2 from invalidateAll; on
      // a fresh binding the flags go from 0x2 to 0x3.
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
      // Flags are copied and zeroed under the same lock the setters use, so a setModel that
      // arrives during this pass sets 0x1 again and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel model = mModel;
    // The mask 0x3 covers both the model bit and the invalidate bit, and either one refreshes both
    // views; for example, flags 0x1 give 0x1 & 0x3 = 0x1, which is non-zero.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setHint(model != null ? model.getHint() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, model != null ? model.getName() : null);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
