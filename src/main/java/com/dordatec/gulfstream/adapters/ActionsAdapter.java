/*
 * Recycler adapter for BaseAction items. It builds an ActionHolder for every view type and gives
 * each one the same click listener passed to the constructor, so item taps reach the caller.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.ActionHolder;
import com.dordatec.gulfstream.models.utils.BaseAction;
import com.dordatec.gulfstream.utils.collbacks.OnItemClickListener;

import java.util.ArrayList;

public class ActionsAdapter extends RecyclerArrayAdapter<BaseAction> {
    private final OnItemClickListener<BaseAction> onItemClickListener;

    public ActionsAdapter(Context context, ArrayList<BaseAction> items, OnItemClickListener<BaseAction> onItemClickListener) {
        super(context, items);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionHolder(parent, onItemClickListener);
    }
}
