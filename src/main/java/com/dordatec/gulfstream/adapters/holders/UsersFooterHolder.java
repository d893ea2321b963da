/*
 * Footer of the users list with an add button. The button is shown only when the bound flag is
 * true and the current panel supports creating transmitter users. A tap sends a local
 * ACTION_ADD_NEW broadcast with no extras.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.panel.OperationType;

public class UsersFooterHolder extends BaseHolder<Boolean> implements View.OnClickListener {

    private final Button btnAdd;

    public UsersFooterHolder(ViewGroup parent) {
        super(R.layout.item_users_footer, parent);
        btnAdd = itemView.findViewById(R.id.btn_add);

        btnAdd.setOnClickListener(this);
    }

    @Override
    public void update(Boolean object) {
        super.update(object);
        // The Boolean is unboxed, so null throws; with false the panel is never queried because &&
        // short-circuits.
        btnAdd.setVisibility(object && ObjectManager.getActualPanel().support(OperationType.CREATE_TRANSMITTER_USERS) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_ADD_NEW"));
    }
}
