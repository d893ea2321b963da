/*
 * Shows a single add button and forwards its clicks to the listener the caller supplies; the
 * holder binds no data of its own.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;

public class AddAuthPersonHolder extends BaseHolder<Object> implements View.OnClickListener {

    private final Button btnAdd;

    private final View.OnClickListener addClickListener;

    public AddAuthPersonHolder(ViewGroup parent, View.OnClickListener addClickListener) {
        super(R.layout.item_add_auth_person, parent);
        btnAdd = itemView.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        this.addClickListener = addClickListener;
    }

    @Override
    public void onClick(View v) {
        // The listener field is assigned after setOnClickListener, but clicks can only arrive once
        // the constructor has returned, so it is always set by then.
        addClickListener.onClick(v);
    }
}
