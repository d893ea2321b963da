/*
 * Supplies a recycler list of contactless keys with an optional trailing footer row, relying on
 * FooterArrayAdapter for the footer bookkeeping. The footer view type gets a KeysFooterHolder and
 * every other type a ContactlessKeyHolder. indexOf lets callers find a key by its id.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.adapters.holders.ContactlessKeyHolder;
import com.dordatec.gulfstream.adapters.holders.KeysFooterHolder;
import com.dordatec.gulfstream.models.devices.ContactlessKey;
import com.dordatec.gulfstream.models.devices.TagFooterConfig;

import java.util.ArrayList;

public class ContactlessKeysAdapter extends FooterArrayAdapter <ContactlessKey, Object, TagFooterConfig> {

    public ContactlessKeysAdapter(Context context, ArrayList<ContactlessKey> models) {
        super(context, models);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new KeysFooterHolder(parent);
        } else {
            return new ContactlessKeyHolder(parent);
        }
    }

    /**
     * Scans in list order and returns the first index whose item id equals id. It returns -1 when
     * no item matches or the list is empty.
     */
    public int indexOf (int id) {
        for (int index = 0; index < getItems().size(); index++) {
            if (getItem(index).getId() == id) {
                return index;
            }
        }
        return -1;
    }

}
