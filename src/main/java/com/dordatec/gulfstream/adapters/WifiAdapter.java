/*
 * Shows scanned Wi-Fi networks below a header row for the connected network, and both row types
 * share the one click listener.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.HeaderArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.ConnectedWifiHolder;
import com.dordatec.gulfstream.adapters.holders.WifiHolder;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.ArrayList;

public class WifiAdapter extends HeaderArrayAdapter<ScanResult, ScanResult> {

    private final WifiHolder.OnWifiClickListener clickListener;

    public WifiAdapter(Context context, ArrayList<ScanResult> items, WifiHolder.OnWifiClickListener clickListener) {
        super(context, items);
        this.clickListener = clickListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is the header view type
        return viewType == -1 ? new ConnectedWifiHolder(parent, clickListener) : new WifiHolder(parent, clickListener);
    }

    @Override
    public Object sameItems(ScanResult oldItem, ScanResult newItem) {
        // Networks are matched by SSID alone, so two scan results with the same name count as one
        // row; TextUtils.equals treats two null SSIDs as equal.
        return TextUtils.equals(oldItem.SSID, newItem.SSID) ? UiConstants.Payload.ALL : null;
    }
}
