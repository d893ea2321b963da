/*
 * Shows air quality states in a plain list and builds a QualityStateHolder for every row, whatever
 * its view type.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.QualityStateHolder;
import com.dordatec.gulfstream.models.devices.air.AirQualityState;

import java.util.ArrayList;

public class QualityStatesAdapter extends RecyclerArrayAdapter<AirQualityState> {
    public QualityStatesAdapter(Context context, ArrayList<AirQualityState> items) {
        // The given list is handed to the base adapter as its items.
        super(context, items);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityStateHolder(parent);
    }
}
