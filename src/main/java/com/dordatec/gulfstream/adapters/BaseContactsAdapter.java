/*
 * Base adapter for emergency contacts that applies the result of an edit to the list. An invalid
 * result removes the contact with the same id; otherwise the matching contact is updated in place,
 * or the result is appended if none matches.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;

import com.dordatec.gulfstream.models.user.EmergencyContact;
import com.dordatec.gulfstream.utils.NumberUtils;

import java.util.ArrayList;

public abstract class BaseContactsAdapter<Header, Footer> extends FooterArrayAdapter<EmergencyContact, Header, Footer> {

    public BaseContactsAdapter(Context context, ArrayList<EmergencyContact> events) {
        super(context, events);
    }

    public void processEditResult(EmergencyContact item) {
        if (item.isInvalid()) {
            removeById(item.getId());
        } else {
            changeTo(item);
        }
    }

    /**
     * Removes only the first matching item; an unknown id leaves the list as is.
     */
    public void removeById(int id) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i).getId() == id) {
                removeItem(i);
                return;
            }
        }
    }

    /**
     * Matches ids with NumberUtils.equals and copies name, phone, avatar and original photo into
     * the existing object, so its identity is kept. toNotifyPosition turns the list index into the
     * position to refresh. Without a match the contact is added as new.
     */
    public void changeTo(EmergencyContact changedContact) {
        for (EmergencyContact item : getItems()) {
            if (NumberUtils.equals(item.getId(), changedContact.getId())) {
                item.setName(changedContact.getName());
                item.setPhone(changedContact.getPhone());
                item.setAvatar(changedContact.getAvatar());
                item.setOriginalPhoto(changedContact.getOriginalPhoto());
                notifyItemChanged(toNotifyPosition(getItems().indexOf(item)));
                return;
            }
        }
        addItem(changedContact);
    }
}
