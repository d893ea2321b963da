/*
 * Shows emergency contacts as compact rows on top of BaseContactsAdapter.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.adapters.holders.SmallContactHolder;
import com.dordatec.gulfstream.models.user.EmergencyContact;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.ArrayList;
import java.util.Objects;

public class SmallContactsAdapter extends BaseContactsAdapter<EmergencyContact, Object> {

    public SmallContactsAdapter(Context context, ArrayList<EmergencyContact> items) {
        super(context, items);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmallContactHolder(parent);
    }

    @Override
    public Object sameItems(EmergencyContact oldItem, EmergencyContact newItem) {
        // Ids are compared with Objects.equals, so they match by value and two null ids count as
        // the same contact; a match is updated with Payload.ALL.
        return Objects.equals(oldItem.getId(), newItem.getId()) ? UiConstants.Payload.ALL : null;
    }
}
