/*
 * Shows help entries with accordion behaviour. Each HelpHolder receives a listener routed to
 * onStateChanged, which closes the other open entries and rebinds them with a COLLAPSE payload.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.HelpHolder;
import com.dordatec.gulfstream.models.utils.HelpModel;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.ArrayList;

public class HelpAdapter extends RecyclerArrayAdapter<HelpModel> {

    public HelpAdapter(Context context, ArrayList<HelpModel> models) {
        super(context, models);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpHolder(parent, model -> onStateChanged(model));
    }

    // Collapses every other expanded item when one gets expanded
    private void onStateChanged(HelpModel model) {
        // A collapse event leaves the other entries untouched.
        if (!model.isExpand()) return;

        for (int index = 0; index < getItems().size(); index++) {
            final HelpModel item = getItem(index);
            // The identity check skips the entry that just opened. The flag is cleared before
            // notifying so the rebind sees the collapsed state.
            if (item != model && item.isExpand()) {
                item.setExpand(false);
                notifyItemChanged(toNotifyPosition(index), UiConstants.Payload.COLLAPSE);
            }
        }
    }

    public interface OnStateChangedListener {
        void onStateChanged(HelpModel model);
    }
}
