/*
 * Fills the cameras screen from a CamerasViewModel. The constructor maps the view tree into five
 * slots, passes the views to the superclass, clears the marker tags and calls invalidateAll, so
 * the first pass writes every bound view. setModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits, reads the model's items, header,
 * background color and subtitle once, and applies them to the RecyclerView and toolbar. Changes
 * inside the model are not observed, so a refresh needs setModel again or invalidateAll.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class FragmentCamerasBindingImpl extends FragmentCamerasBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // appbar and srl_cameras go into slots 3 and 4 by id. Slots 0 to 2 hold the root, the
        // toolbar and the RecyclerView, which expressions write to.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.srl_cameras, 4);
    }

    /**
     * Five slots, matching the indices cast in the private constructor below.
     */
    public FragmentCamerasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the slot mapBindings assigned. For example, the toolbar is slot 1 and
     * the SwipeRefreshLayout is slot 4.
     */
    private FragmentCamerasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tags used to locate the bound views. setRootTag then attaches this binding to
        // the root view.
        this.coordinator.setTag(null);
        this.rvCameras.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 1, which executeBindings treats the same as a model change.
     */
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

    /**
     * Only property id 1, the model, is accepted and other ids return false. A value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.CamerasViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0 under the lock, then notifies property listeners and
     * schedules executeBindings.
     */
    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.CamerasViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, since the constructor passed 0, so this never triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a setModel call made during binding is
     * kept for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.dordatec.gulfstream.models.utils.Identifiable> modelItems = null;
        android.graphics.drawable.Drawable modelBackgroundColorConvertColorToDrawable = null;
        com.dordatec.gulfstream.viewmodels.CamerasViewModel model = mModel;
        java.lang.String modelSubTitle = null;
        int modelBackgroundColor = 0;
        com.dordatec.gulfstream.models.promos.MarketingCampaign modelHeader = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves items, header and subtitle null and the color at 0.
                // Converting 0 gives a transparent ColorDrawable, so the list background becomes
                // clear.
                if (model != null) {
                    // read model.items
                    modelItems = model.getItems();
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                    // read model.subTitle
                    modelSubTitle = model.getSubTitle();
                    // read model.header
                    modelHeader = model.getHeader();
                }


                // read androidx.databinding.adapters.Converters.convertColorToDrawable(model.backgroundColor)
                modelBackgroundColorConvertColorToDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rvCameras, modelBackgroundColorConvertColorToDrawable);
                // setItems receives both the item list and the header, which is null when the
                // model has none.
                com.briletec.databinding.BindingAdapterKt.setItems(this.rvCameras, modelItems, modelHeader);
                this.toolbar.setSubtitle(modelSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
