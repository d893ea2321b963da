/*
 * Recycler adapter that shows ChipModel items. It creates a plain ChipHolder for every view type
 * and keeps no click handling or other state of its own.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.ChipHolder;
import com.dordatec.gulfstream.models.reports.ChipModel;

import java.util.ArrayList;

public class ChipsAdapter extends RecyclerArrayAdapter<ChipModel> {

    public ChipsAdapter(Context context, ArrayList<ChipModel> items) {
        super(context, items);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipHolder(parent);
    }
}
