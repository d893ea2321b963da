package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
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
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiInfo;

/** The camera's settings hub and the screens it opens change the camera on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraSettingsTest.GpsSettings.class, instrumentedPackages = "com.google.android.gms.location")
public class CameraSettingsTest {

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

    private JsonObject settings() {
        return VideoTab.camera(backend, 401).getAsJsonObject("settings");
    }

    @Test
    public void hubFlipsPictureSetsTimeZoneAndRemovesCamera() throws Exception {
        AppSession session = new AppSession();
        Activity hub = VideoTab.openSettings(session);

        hub.findViewById(R.id.sw_rotation).performClick();
        assertTrue(VideoTab.waitFor(() -> settings().get("flipPicture").getAsBoolean()));

        Activity zones = VideoTab.tap(session, hub, R.id.btn_time_zone);
        assertTrue(VideoTab.waitFor(() -> ((ViewGroup) zones.findViewById(R.id.rv_items)).getChildCount() > 0));
        ((ViewGroup) zones.findViewById(R.id.rv_items)).getChildAt(0).findViewById(R.id.btn_time_zone).performClick();
        String picked = shadowOf(zones).getResultIntent().getStringExtra("timeZone");
        VideoTab.returnResult(hub, zones);
        assertTrue(VideoTab.waitFor(() -> settings().get("timeZone").getAsString().equals(picked)));

        hub.findViewById(R.id.btn_delete).performClick();
        VideoTab.confirmDialog();
        assertTrue(VideoTab.waitFor(() -> VideoTab.camera(backend, 401) == null));
    }

    @Test
    public void infoRenameAndPasswordCheck() throws Exception {
        AppSession session = new AppSession();
        Activity hub = VideoTab.openSettings(session);

        Activity info = VideoTab.tap(session, hub, R.id.btn_info);
        assertTrue(VideoTab.waitFor(() -> VideoTab.shows(info.getWindow().getDecorView(), "6J0A1B2C3D4E5")));

        Activity rename = VideoTab.tap(session, hub, R.id.btn_name);
        ((EditText) rename.findViewById(R.id.et_name)).setText("Portone");
        rename.findViewById(R.id.btn_next).performClick();
        assertTrue(VideoTab.waitFor(rename::isFinishing));
        VideoTab.returnResult(hub, rename);
        assertEquals("Portone", VideoTab.camera(backend, 401).get("name").getAsString());
        assertEquals("Portone", ((TextView) hub.findViewById(R.id.tv_name)).getText().toString());

        Activity pass = VideoTab.tap(session, hub, R.id.btn_pass);
        ((EditText) pass.findViewById(R.id.et_current_pass)).setText("Camera2024");
        ((EditText) pass.findViewById(R.id.et_new_pass)).setText("Camera2025");
        ((EditText) pass.findViewById(R.id.et_confirm_new_pass)).setText("Camera2026");
        shadowOf(pass).clickMenuItem(R.id.action_save);
        AppSession.idle();
        assertFalse(pass.isFinishing());
        assertTrue(VideoTab.shows(pass.getWindow().getDecorView(), pass.getString(R.string.confirm_error)));
        ((EditText) pass.findViewById(R.id.et_confirm_new_pass)).setText("Camera2025");
        shadowOf(pass).clickMenuItem(R.id.action_save);
        AppSession.idle();
        assertTrue(pass.isFinishing());
    }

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
