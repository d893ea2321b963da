/*
 * Fills the views of the model selection screen from its view model. The constructor locates the
 * views and schedules a first pass. setModel and invalidateAll then set bits in mDirtyFlags and
 * request a rebind, and executeBindings later reads the bits and updates the five bound views
 * together. Bit 0x1 means a new model and 0x2 means a full invalidation; both lead to the same
 * update. Every read and write of the mask happens inside synchronized(this).
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraModelSelectionBindingImpl extends ActivityIpCameraModelSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get slots 6 to 9. The bound views use slots 0 to
        // 5, which the constructor reads by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.tv_message, 9);
    }

    public ActivityIpCameraModelSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 through 9, one for each view cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityIpCameraModelSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so nothing inside the model is watched. The views change
        // only when setModel or invalidateAll marks the mask.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.btnNext.setTag(null);
        this.coordinator.setTag(null);
        this.ivImage.setTag(null);
        this.rvItems.setTag(null);
        this.tvModel.setTag(null);
        this.tvSerial.setTag(null);
        setRootTag(root);
        // Schedules the first pass. If no model is set by then, the views get the default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is dropped. The 0x2 bit alone
                // still passes the 0x3 test in executeBindings.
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
        // Id 1 is the model. Any other id returns false so the caller can tell this layout lacks
        // that variable. A value of the wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setModel((com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the same lock that executeBindings holds while it copies and clears the
            // mask.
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
        // Copies and zeroes the mask in one locked step. A setModel that arrives during this pass
        // sets a new bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelNextEnabled = false;
        java.util.List<com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel> modelItems = null;
        android.text.SpannableString modelSerialFormatted = null;
        com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel model = mModel;
        android.graphics.drawable.Drawable modelSelectedImage = null;
        android.text.SpannableString modelModelFormatted = null;

        // Example: after setModel the mask is 0x1, and 0x1 & 0x3 is 1, so every getter is read
        // again. The same happens for 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults remain: the button is disabled, the image and
                // list adapters receive null, and both text views get null text.
                if (model != null) {
                    // read model.serialFormatted
                    modelSerialFormatted = model.getSerialFormatted();
                    // read model.items
                    modelItems = model.getItems();
                    // read model.nextEnabled
                    modelNextEnabled = model.getNextEnabled();
                    // read model.selectedImage
                    modelSelectedImage = model.getSelectedImage();
                    // read model.modelFormatted
                    modelModelFormatted = model.getModelFormatted();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnNext.setEnabled(modelNextEnabled);
            com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivImage, modelSelectedImage);
            com.briletec.databinding.BindingAdapterKt.setItems(this.rvItems, modelItems);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, modelModelFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSerial, modelSerialFormatted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
