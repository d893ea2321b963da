/*
 * Shows permission items with one holder type and turns their current state into a list of
 * integers through PermissionGroups.buildActivated.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.PermissionHolder;
import com.dordatec.gulfstream.models.permissions.PermissionGroups;
import com.dordatec.gulfstream.models.utils.ActivatedItem;

import java.util.ArrayList;

public class PermissionsAdapter extends RecyclerArrayAdapter<ActivatedItem> {

    public PermissionsAdapter(Context context, ArrayList<ActivatedItem> items) {
        super(context, items);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PermissionHolder(parent);
    }

    public ArrayList<Integer> buildActivated() {
        // Passes a new ArrayList holding the shown items, not the adapter's own list object.
        return PermissionGroups.buildActivated(new ArrayList<>(getItems()));
    }
}
