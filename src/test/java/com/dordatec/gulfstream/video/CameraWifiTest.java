package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ipcameras.IpCameraPowerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** From the settings hub the camera moves to another Wi-Fi (a class of its own: a new JVM, after the hub's other tests). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddCameraTest.LocationSettings.class, instrumentedPackages = "com.google.android.gms.location")
public class CameraWifiTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void wifiMovesTheCameraAndAnOfflineOneGoesToThePowerHelp() throws Exception {
        AppSession session = new AppSession();
        Activity wifi = VideoTab.tap(session, VideoTab.openSettings(session), R.id.btn_wifi);
        assertEquals("CasaRossi", ((TextView) wifi.findViewById(R.id.tv_wifi)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddCameraTest.joinWifi(RuntimeEnvironment.getApplication(), "Mansarda");
        Activity change = VideoTab.tap(session, VideoTab.tap(session, wifi, R.id.btn_change), R.id.btn_change);
        assertTrue(VideoTab.waitFor(() -> change.findViewById(R.id.btn_connect).isEnabled()));
        assertEquals("Mansarda", ((TextView) change.findViewById(R.id.et_ssid)).getText().toString());
        ((EditText) change.findViewById(R.id.et_pass)).setText("Wifi2026");

        VideoTab.camera(backend, 401).addProperty("online", false);
        assertTrue(VideoTab.tap(session, change, R.id.btn_connect) instanceof IpCameraPowerActivity);
        VideoTab.camera(backend, 401).addProperty("online", true);
        change.findViewById(R.id.btn_connect).performClick();
        assertTrue(VideoTab.waitFor(() -> "Mansarda".equals(VideoTab.camera(backend, 401).get("wifiSsid").getAsString())));
        assertTrue(VideoTab.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null));
        assertEquals("Mansarda", shadowOf(change).getNextStartedActivity().getStringExtra("ssid"));
    }
}
