/*
 * Fills FragmentSuspensionCardBinding's view fields and copies values from a SuspensionCardModel
 * into them. The constructor walks the inflated tree once into a 15-slot array, hands the slots to
 * the parent in field order and then marks everything dirty. setModel and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and, if a relevant bit was set, reads eight model values and writes them
 * into six views. After construction, mDirtyFlags is only touched inside synchronized(this), so a
 * flag set while a pass is running is kept for the next pass.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentSuspensionCardBindingImpl extends FragmentSuspensionCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the resource ids of views that take no model value to their slots in the bindings array
    // (7 to 14); slots 0 to 6 hold the root and the six views that receive model values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.tv_available, 9);
    sViewsWithIds.put(R.id.btn_about_suspension, 10);
    sViewsWithIds.put(R.id.tv_period, 11);
    sViewsWithIds.put(R.id.btn_period_start, 12);
    sViewsWithIds.put(R.id.btn_period_end, 13);
    sViewsWithIds.put(R.id.progress_bar, 14);
  }

  /**
   * Bit 0x1 means the model changed and 0x2 means a full invalidate; the initial -1 sets every
   * bit, so hasPendingBindings reports true even before the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentSuspensionCardBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is the slot count, covering indexes 0 through 14 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentSuspensionCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order; for example tvDays comes from slot 1 and
    // tvAvailable from slot 9, so tvDays, not tvAvailable, later shows getAvailableDays.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (com.gallarix.controls.ImageViewEx) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.dordatec.gulfstream.controls.ProgressBarEx) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
    // The root and the views in slots 1 to 6 have their tags reset to null once mapBindings has
    // located them.
    this.btnAdd.setTag(null);
    this.btnRemove.setTag(null);
    this.coordinator.setTag(null);
    this.etPeriodEnd.setTag(null);
    this.etPeriodStart.setTag(null);
    this.suspensionDays.setTag(null);
    this.tvDays.setTag(null);
    // Records this binding on the root view so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than ORing them; 0x2 alone is enough because executeBindings
      // tests the mask 0x3.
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
    // Only variable id 1 maps to the model; any other id changes nothing and returns false.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.suspensions.SuspensionCardModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.dordatec.gulfstream.models.suspensions.SuspensionCardModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // ORing keeps a 0x2 still pending from an earlier invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    // Observers of property 1 are told first; the views change only on the rebind that
    // requestRebind schedules.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never triggers a rebind; changes inside the model
    // reach the views only through another setModel or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a flag set while the views are being
    // written is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.models.suspensions.SuspensionCardModel model = mModel;
    int modelAddVisibilityInt = 0;
    java.lang.String modelSuspensionDaysText = null;
    boolean modelIsStartEnabled = false;
    java.lang.String modelStartDateText = null;
    java.lang.String modelEndDateText = null;
    java.lang.String modelAvailableDays = null;
    int modelRemoveVisibilityInt = 0;
    java.lang.String modelRemoveText = null;

    if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default: both visibilities 0, which is
                // View.VISIBLE, all texts null, and etPeriodStart disabled.
                if (model != null) {
                    modelAddVisibilityInt = model.getAddVisibility();
                    modelSuspensionDaysText = model.getSuspensionDaysText();
                    modelIsStartEnabled = model.isStartEnabled();
                    modelStartDateText = model.getStartDateText();
                    modelEndDateText = model.getEndDateText();
                    modelAvailableDays = model.getAvailableDays();
                    modelRemoveVisibilityInt = model.getRemoveVisibility();
                    modelRemoveText = model.getRemoveText();
                }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a model returning 8 (View.GONE) from getAddVisibility and 0 from
            // getRemoveVisibility hides btnAdd and shows btnRemove labelled with getRemoveText.
            this.btnAdd.setVisibility(modelAddVisibilityInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRemove, modelRemoveText);
            this.btnRemove.setVisibility(modelRemoveVisibilityInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPeriodEnd, modelEndDateText);
            this.etPeriodStart.setEnabled(modelIsStartEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPeriodStart, modelStartDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suspensionDays, modelSuspensionDaysText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDays, modelAvailableDays);
        }
    }
  }
}
