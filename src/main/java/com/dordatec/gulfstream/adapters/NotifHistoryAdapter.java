/*
 * Binds notification history entries to rows, using a NotifHistoryHolder for every row whatever
 * the view type.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.NotifHistoryHolder;
import com.dordatec.gulfstream.models.notifications.NotifHistoryItem;

import java.util.ArrayList;

public class NotifHistoryAdapter extends RecyclerArrayAdapter<NotifHistoryItem> {

    public NotifHistoryAdapter(Context context, ArrayList<NotifHistoryItem> arrayList) {
        super(context, arrayList);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotifHistoryHolder(parent);
    }
}
