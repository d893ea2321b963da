/*
 * A WifiHolder variant for the connected network that uses its own layout and moves the click from
 * the whole row to a dedicated button.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.view.View;
import android.view.ViewGroup;

import com.dordatec.gulfstream.R;

public class ConnectedWifiHolder extends WifiHolder {

    private final View btnWifi;

    public ConnectedWifiHolder(ViewGroup parent, OnWifiClickListener clickListener) {
        super(R.layout.item_connected_wifi, parent, clickListener);
        btnWifi = itemView.findViewById(R.id.btn_wifi);

        // With the row listener removed, only btnWifi reports clicks, passing the bound network to
        // the same OnWifiClickListener.
        itemView.setOnClickListener(null);
        btnWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(getObject());
            }
        });
    }
}
