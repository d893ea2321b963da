/*
 * Binds a plain list of InfoItem entries, one InfoHolder per row. With a single row kind, viewType
 * is ignored.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.InfoHolder;
import com.dordatec.gulfstream.models.info.InfoItem;

import java.util.ArrayList;

public class InfosAdapter extends RecyclerArrayAdapter<InfoItem> {

    public InfosAdapter(Context context, ArrayList<InfoItem> models) {
        super(context, models);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoHolder(parent);
    }

}
