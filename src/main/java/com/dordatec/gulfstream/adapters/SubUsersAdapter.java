/*
 * Shows sub-users and access requests in one list, with a SubUserHelperHolder footer after them.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.adapters.holders.SubUserHelperHolder;
import com.dordatec.gulfstream.adapters.holders.SubUserHolder;
import com.dordatec.gulfstream.models.requests.AccessRequest;
import com.dordatec.gulfstream.models.user.SubUser;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.ArrayList;

public class SubUsersAdapter extends FooterArrayAdapter<Object, Object, Boolean> {

    public SubUsersAdapter(Context context, ArrayList<Object> items) {
        super(context, items);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 is the footer view type
        if (viewType == -2) {
            return new SubUserHelperHolder(parent);
        } else {
            return new SubUserHolder(parent);
        }
    }

    @Override
    public Object sameItems(Object oldItem, Object newItem) {
        boolean same = false;

        // Ids are compared only between two requests or two sub-users; a request and a sub-user
        // with equal ids, or any other pair, stay different and give null.
        if (oldItem instanceof AccessRequest && newItem instanceof AccessRequest) {
            same = ((AccessRequest) oldItem).getId() == ((AccessRequest) newItem).getId();
        } else if (oldItem instanceof SubUser && newItem instanceof SubUser) {
            same = ((SubUser) oldItem).getId() == ((SubUser) newItem).getId();
        }

        return same ? UiConstants.Payload.ALL : null;
    }
}
