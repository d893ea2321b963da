/*
 * Inflates the fixed header layout for the authorized-persons list; it finds no views and binds no
 * data.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;

public class AuthPersonsHeaderHolder extends BaseHolder<Object> {

    public AuthPersonsHeaderHolder(ViewGroup parent) {
        super(R.layout.item_auth_persons_header, parent);
    }

}
