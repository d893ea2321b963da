/*
 * Binds a Wi-Fi scan result to a row with its SSID and its signal and lock icons, and hands the
 * bound result to a caller-supplied listener on tap. The second constructor lets callers use
 * another layout, which must contain the same view ids or the lookups return null.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.net.wifi.ScanResult;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.utils.WifiUtils;

import java.util.List;

public class WifiHolder extends BaseHolder<ScanResult> {

    private final TextView tvName;
    private final ImageView ivWifi1;
    private final ImageView ivWifi2;
    private final ImageView ivWifi3;
    private final ImageView ivLock;

    public WifiHolder(ViewGroup parent, OnWifiClickListener listener) {
        this(R.layout.item_wifi, parent, listener);
    }

    public WifiHolder(int layoutId, ViewGroup parent, OnWifiClickListener listener) {
        super(layoutId, parent);
        tvName = itemView.findViewById(R.id.tv_name);
        ivWifi1 = itemView.findViewById(R.id.iv_wifi_1);
        ivWifi2 = itemView.findViewById(R.id.iv_wifi_2);
        ivWifi3 = itemView.findViewById(R.id.iv_wifi_3);
        ivLock = itemView.findViewById(R.id.iv_lock);

        // getObject() is read when the tap happens, so the listener gets the result bound at that
        // moment, not the one bound at construction.
        itemView.setOnClickListener(view -> listener.onClick(getObject()));
    }

    @Override
    public void update(ScanResult object) {
        super.update(object);
        updateAll(object);
    }

    @Override
    public void update(ScanResult object, List<Object> payloads) {
        super.update(object, payloads);
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(object);
        }
    }

    private void updateAll(ScanResult object) {
        tvName.setText(object.SSID);
        // The three signal bars and the lock icon are all set by WifiUtils from this scan result.
        WifiUtils.INSTANCE.showSignal(object, ivWifi1, ivWifi2, ivWifi3, ivLock);
    }

    public interface OnWifiClickListener {

        /**
         * Receives the ScanResult bound to the tapped row.
         */
        public void onClick(ScanResult scanResult);
    }
}
