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
import com.dordatec.gulfstream.screens.ipcameras.IpCameraSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** From the settings hub the camera moves to another Wi-Fi, an offline one through the phone (a class of its own: a new JVM, after the hub's other tests). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddCameraTest.LocationSettings.class, instrumentedPackages = "com.google.android.gms.location")
public class CameraWifiTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void wifiMovesTheCameraAndAnOfflineOneGoesToThePowerHelp() throws Exception {
        AppSession session = new AppSession();
        Activity change = changeScreen(session, "Mansarda", "Wifi2026");
        VideoTab.camera(backend, 401).addProperty("online", false);
        assertTrue(VideoTab.tap(session, change, R.id.btn_connect) instanceof IpCameraPowerActivity);
        VideoTab.camera(backend, 401).addProperty("online", true);
        AppSession.tap(change.findViewById(R.id.btn_connect));
        assertTrue(VideoTab.waitFor(() -> "Mansarda".equals(VideoTab.camera(backend, 401).get("wifiSsid").getAsString())));
        assertTrue(VideoTab.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null));
        assertEquals("Mansarda", shadowOf(change).getNextStartedActivity().getStringExtra("ssid"));
    }

    /** The power help's next step finds the offline camera from the phone and sets it up on the Wi-Fi with its password. */
    @Test
    public void offlineCameraMovesThroughThePhone() throws Exception {
        AppSession session = new AppSession();
        Activity change = changeScreen(session, "Casa", "casa-wifi");
        VideoTab.camera(backend, 401).addProperty("online", false);
        // The search for the camera leads on to its device password.
        Activity pass = VideoTab.tap(session, VideoTab.tap(session, change, R.id.btn_connect), R.id.btn_retry);
        ((EditText) pass.findViewById(R.id.et_pass)).setText("Camera2024");
        assertTrue(VideoTab.tap(session, pass, R.id.btn_next) instanceof IpCameraSettingsActivity);
        assertEquals("Casa", VideoTab.camera(backend, 401).get("wifiSsid").getAsString());
        assertTrue(VideoTab.camera(backend, 401).get("online").getAsBoolean());
    }

    /** The Wi-Fi screen, with location allowed, follows the phone's scans while open and stops once closed. */
    @Test
    public void wifiScreenStopsFollowingScansWhenClosed() throws Exception {
        AppSession session = new AppSession();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity wifi = VideoTab.tap(session, VideoTab.openSettings(session), R.id.btn_wifi);
        assertEquals(1, scanReceivers(wifi));
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : session.launcher.started()) {
            if (screen.get() == wifi) screen.pause().stop().destroy();
        }
        assertEquals(0, scanReceivers(wifi));
    }

    /** The receivers of this screen's class that the phone's Wi-Fi scans reach. */
    private static long scanReceivers(Activity screen) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.broadcastReceiver.getClass().getName().startsWith(screen.getClass().getName() + "$")
                        && receiver.intentFilter.hasAction(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
                .count();
    }

    /** From the settings hub to the Wi-Fi change screen, with the phone on this network and its password typed. */
    private static Activity changeScreen(AppSession session, String ssid, String password) throws Exception {
        Activity wifi = VideoTab.tap(session, VideoTab.openSettings(session), R.id.btn_wifi);
        assertEquals("CasaRossi", AppSession.shownText(wifi.findViewById(R.id.tv_wifi)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddCameraTest.joinWifi(RuntimeEnvironment.getApplication(), ssid);
        Activity change = VideoTab.tap(session, VideoTab.tap(session, wifi, R.id.btn_change), R.id.btn_change);
        assertTrue(VideoTab.waitFor(() -> change.findViewById(R.id.btn_connect).isEnabled()));
        assertEquals(ssid, AppSession.shownText(change.findViewById(R.id.et_ssid)));
        ((EditText) change.findViewById(R.id.et_pass)).setText(password);
        return change;
    }
}
