/*
 * Binds the notification-settings list. When a model is set or everything is invalidated, the next
 * executeBindings pass reads the model's items and footer. It hands both, with the RecyclerView,
 * to BindingAdapterKt.setItems. There are two dirty bits: 0x1 for the model and 0x2 for a full
 * rebind. setVariable, setModel and invalidateAll all feed them. Only srl_items is found by id;
 * the root and the list are found through their view tags.
 */
package com.dordatec.gulfstream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briletec.databinding.BindingAdapterKt;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.notifications.NotifModel;
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel;

import java.util.List;

public class FragmentNotifSettingBindingImpl extends FragmentNotifSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the swipe-refresh view is looked up by id, in slot 2. Slot 0 is the root and slot 1
        // the list, which mapBindings finds by their tags, so there are 3 slots.
        sViewsWithIds.put(R.id.srl_items, 2);
    }

    public FragmentNotifSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNotifSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            );
        // Clears the root's marker tag through coordinator after mapBindings has read it.
        this.coordinator.setTag(null);
        // The list was located by its tag rather than by id, so that tag is cleared too.
        this.rvItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It replaces the all-ones start value, and since 0x2
                // & 0x3 is non-zero, the next pass rebinds the list.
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
        // variable id 1 is the model
        if (1 == variableId) {
            // A null variable is accepted. Any other non-NotifSettingsViewModel object throws
            // ClassCastException.
            setModel((NotifSettingsViewModel) variable);
        }
        else {
            // Any id other than 1 is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable NotifSettingsViewModel Model) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mModel = Model;
        synchronized(this) {
            // ORs in 0x1 so a pending full-rebind bit is kept. Right after construction the flags
            // go from 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that id 1, the model, changed.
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
            // Copying and clearing the flags under one lock means a setModel during the pass sets
            // a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, outside the lock, and used for both getters.
        NotifSettingsViewModel model = mModel;
        List<NotifModel> modelItems = null;
        Object modelFooter = null;

        // 0x3 covers both the model bit and the full-rebind bit. For example, flags of 0x2 after
        // construction give 0x2 & 0x3 = 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no model, items and footer stay null and are still passed on below.
                if (model != null) {
                    // read model.items
                    modelItems = model.getItems();
                    // read model.footer
                    modelFooter = model.getFooter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The footer comes before the items in this call, and either may be null.
            BindingAdapterKt.setItems(this.rvItems, modelFooter, modelItems);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
