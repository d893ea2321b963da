/*
 * Header of the camera list. It shows the camera device through a nested DeviceHolder, the
 * camera's last update time and a shoot button. Each bind passes the camera on to the nested
 * holder, and the shoot button sends a local broadcast for the cameras screen to act on.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.devices.DevicePin;
import com.dordatec.gulfstream.models.devices.DeviceType;
import com.dordatec.gulfstream.models.videos.Camera;

public class VideoHeaderHolder extends BaseHolder<Camera> implements View.OnClickListener {

    private final ImageView ivImage;
    private final Button btnShoot;
    private DeviceHolder deviceHolder;
    private TextView tvLastUpdate;

    public VideoHeaderHolder(ViewGroup parent) {
        super(R.layout.item_video_header, parent);
        ivImage = itemView.findViewById(R.id.iv_image);
        btnShoot = itemView.findViewById(R.id.btn_shoot);
        tvLastUpdate = itemView.findViewById(R.id.tv_last_update);

        btnShoot.setOnClickListener(this);
        // The nested holder reuses the v_device child view inside this item instead of inflating
        // its own layout.
        deviceHolder = new DeviceHolder(itemView.findViewById(R.id.v_device), true);
        // This text is built once, at construction, from the actual panel's camera store; update
        // does not touch it afterwards.
        tvLastUpdate.setText(DevicePin.buildLastUpdate(ObjectManager.getActualPanel().getDeviceStore().get(DeviceType.CAMERA).getLastUpdateMillis()));
    }

    @Override
    public void onClick(View v) {
        // Disabling the button for 100 ms drops a second tap that lands right after the first, so
        // one press sends one broadcast.
        v.setEnabled(false);
        v.postDelayed(() -> v.setEnabled(true), 100);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.dordatec.gulfstream.fragments.CamerasFragment.ACTION_SHOOT"));
    }

    @Override
    public void update(Camera object) {
        super.update(object);
        deviceHolder.update(object);
    }
}
