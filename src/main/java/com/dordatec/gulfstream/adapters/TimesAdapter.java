/*
 * Lists time entries and gives DateDecoration the calendar date of each row.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.TimeHolder;
import com.dordatec.gulfstream.decorations.DateDecoration;
import com.dordatec.gulfstream.models.reports.TimeModel;

import java.util.ArrayList;
import java.util.Calendar;

public class TimesAdapter extends RecyclerArrayAdapter<TimeModel> implements DateDecoration.Support {

    public TimesAdapter(Context context, ArrayList<TimeModel> items) {
        super(context, items);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeHolder(parent);
    }

    @Override
    public Calendar getDate(int position) {
        // The position goes straight to getItem with no offset, and the date is the item's
        // getToDateOnly value.
        return getItem(position).getToDateOnly();
    }
}
