/*
 * Fills the insurance property item from its model: it maps the four views of the layout, tracks
 * changes in a dirty-flag bit field, and copies the model's icon, formatted cost and title onto
 * the views when a rebind runs. setViewModel and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the bits under the same lock, and writes every view if
 * either bit was set. No observable fields are tracked, so the views refresh only when a model is
 * set or everything is invalidated.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.viewmodels.InsurancePropertyViewModel;

public class ItemInsurancePropertyBindingImpl extends ItemInsurancePropertyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by id, so every bound view is found
        // through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemInsurancePropertyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views: index 0 is the ConstraintLayout root and indices 1 to 3
        // are the image and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemInsurancePropertyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched. tvCost comes from index 3 and
        // tvName from index 2, so the argument order differs from the slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each mapped view has its tag cleared once it has been located.
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCost.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first executeBindings writes all views even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR narrows the all-ones initial value to the single
                // full-refresh bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a model change or a full invalidation, means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of viewModel
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.InsurancePropertyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InsurancePropertyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises the change for the same id 2 that setVariable accepts, then defers the view
        // update to the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a bit set concurrently by
        // setViewModel is either handled in this pass or kept for the next, never lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetTitle = null;
        android.graphics.drawable.Drawable viewModelDrawableIcon = null;
        java.lang.String viewModelGetFormattedCost = null;
        com.dordatec.gulfstream.viewmodels.InsurancePropertyViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits. After setViewModel the flags are 0x1 and after invalidateAll
        // they are 0x2; either one gives a non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the three locals stay null, so the icon is given a null
                // drawable and both texts are cleared.
                if (viewModel != null) {
                    // read viewModel.drawableIcon
                    viewModelDrawableIcon = viewModel.getDrawableIcon();
                    // read viewModel.title
                    viewModelGetTitle = viewModel.getTitle();
                    // read viewModel.formattedCost
                    viewModelGetFormattedCost = viewModel.getFormattedCost();
                }
        }
        // Same mask as the read step, so views are written exactly when values were read; an
        // unbound model therefore writes nulls instead of skipping the update.
        if ((dirtyFlags & 0x3L) != 0) {

            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivIcon, viewModelDrawableIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCost, viewModelGetFormattedCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
