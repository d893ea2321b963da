/*
 * Builds rows for a list of emergency contacts on top of BaseContactsAdapter, choosing a header,
 * add-contact or contact holder from the view type.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.adapters.holders.AddContactHolder;
import com.dordatec.gulfstream.adapters.holders.ContactHolder;
import com.dordatec.gulfstream.adapters.holders.ContactsHeaderHolder;
import com.dordatec.gulfstream.models.user.EmergencyContact;

import java.util.ArrayList;

public class ContactsAdapter extends BaseContactsAdapter<String, Object> {

    public ContactsAdapter(Context context, ArrayList<EmergencyContact> inputModels) {
        super(context, inputModels);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1: header row, -2: footer row
        if (viewType == -1) {
            return new ContactsHeaderHolder(parent);
        } else if (viewType == -2) {
            return new AddContactHolder(parent);
        } else {
            // Any view type other than -1 and -2 is treated as a contact row.
            return new ContactHolder(parent);
        }
    }

    /**
     * Assumes the add-contact footer is the last row. With a count of 3 it returns 2; with an
     * empty adapter it returns -1.
     */
    public int getFooterIndex() {
        return getItemCount() - 1;
    }

}
