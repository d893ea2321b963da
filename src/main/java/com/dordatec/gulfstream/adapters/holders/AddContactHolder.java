/*
 * Shows a single add-contact button whose click opens an AddContactDialog through UiHelper; no
 * bound data is used.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.dialogs.AddContactDialog;

public class AddContactHolder extends BaseHolder<Object> {

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it below.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new dialog instance is created on every click.
            UiHelper.showDialog(getContext(), new AddContactDialog());
        }
    };

    private final Button btnAddContact;

    public AddContactHolder(ViewGroup parent) {
        super(R.layout.item_add_contact, parent);
        btnAddContact = itemView.findViewById(R.id.btn_add_contact);
        btnAddContact.setOnClickListener(addClickListener);
    }

}
