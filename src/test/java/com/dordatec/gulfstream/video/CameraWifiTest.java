package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ipcameras.IpCameraPowerActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiInfo;

/** From the settings hub the camera moves to another Wi-Fi (a class of its own: a new JVM, after the hub's other tests). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraWifiTest.GpsSettings.class, instrumentedPackages = "com.google.android.gms.location")
public class CameraWifiTest {

    /** Play services' location-settings check without Google Play services on the machine: GPS is usable where the device's GPS provider is on. */
    @Implements(SettingsClient.class)
    public static class GpsSettings {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            boolean gps = ((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            LocationSettingsResponse response = new LocationSettingsResponse();
            response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS, new LocationSettingsStates(gps, false, false, gps, false, false)));
            return Tasks.forResult(response);
        }
    }

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void wifiMovesTheCameraAndAnOfflineOneGoesToThePowerHelp() throws Exception {
        AppSession session = new AppSession();
        Activity wifi = VideoTab.tap(session, VideoTab.openSettings(session), R.id.btn_wifi);
        assertEquals("CasaRossi", ((TextView) wifi.findViewById(R.id.tv_wifi)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setSSID("\"Mansarda\"");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connected);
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
