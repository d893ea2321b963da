/*
 * Maps the alarm sound layout into six slots and applies the view model to a text view and a
 * switch. Two dirty bits are used: 0x1 marks a new view model and 0x2 marks a full invalidation.
 * setViewModel and invalidateAll both request a rebind. executeBindings then takes the bits under
 * the lock and, if either is set, copies getHelpText into the text view and isEnabled into the
 * switch.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityAlarmSoundBindingImpl extends ActivityAlarmSoundBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Untagged views get slots 2 to 5. Slots 0 and 1 go to the tagged root and to the tagged text
    // view that has an expression.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.ll_content, 4);
    sViewsWithIds.put(R.id.sw_sound_enabled, 5);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;

  public ActivityAlarmSoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 is the highest id slot (5) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityAlarmSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.coordinator.setTag(null);
    // Slot 1 holds the text view bound to the help text; it is private because only
    // executeBindings writes to it.
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-everything bit, and it falls inside the 0x3 mask tested in
      // executeBindings, so every view is refreshed.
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
    // Routes id 2 to setViewModel; any other id returns false so the caller knows the variable was
    // not taken.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // ORs rather than assigns, so a pending 0x2 from invalidateAll survives the update.
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 2 as setVariable, so listeners on this binding learn that the view model
    // changed.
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
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel viewModel = mViewModel;
    // Either bit triggers a refresh. For example, invalidateAll leaves flags 0x2, 0x2 & 0x3 = 0x2
    // is nonzero, and both views are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null view model gives null text instead of throwing.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getHelpText() : null);
      // With a null view model the && short-circuits to false, leaving the switch unchecked.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swSoundEnabled, viewModel != null && viewModel.isEnabled());
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
