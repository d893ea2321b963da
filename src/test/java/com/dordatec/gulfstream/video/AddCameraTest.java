package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ipcameras.AddCameraContractActivity;
import com.dordatec.gulfstream.screens.ipcameras.IpCameraModelSelectionActivity;
import com.dordatec.gulfstream.screens.ipcameras.QrCodeReaderActivity;
import com.google.gson.JsonElement;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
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

/** Adding an IP camera: a new video-monitoring contract leads to the camera's serial; the serial's checks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddCameraTest.LocationSettings.class, instrumentedPackages = "com.google.android.gms.location")
public class AddCameraTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void newVideoContractLeadsToTheCamerasSerial() throws Exception {
        AppSession session = new AppSession();
        Activity contract = session.addDevice(R.string.ip_camera);
        assertTrue(contract instanceof AddCameraContractActivity);

        ((EditText) contract.findViewById(R.id.et_name)).setText("Casa al mare");
        ((EditText) contract.findViewById(R.id.et_number)).setText("+79123456789");
        contract.findViewById(R.id.btn_next).performClick();
        Activity serial = session.next(contract);

        assertTrue(serial instanceof QrCodeReaderActivity);
        JsonObject request = backend.get().state().getAsJsonArray("videoRequests").get(0).getAsJsonObject();
        assertEquals("Casa al mare", request.get("objectName").getAsString());
        assertEquals(1, request.get("optionId").getAsInt());
        assertEquals(request.get("id").getAsInt(), serial.getIntent().getIntExtra("id", -1));
    }

    @Test
    public void serialIsCheckedBeforeTheModelIsPicked() throws Exception {
        AppSession session = new AppSession();
        Activity main = VideoTab.open(session);
        android.view.Menu menu = ((com.dordatec.gulfstream.fragments.ToolbarFragment2<?>) AppSession.tabFragment(main)).getToolbar().getMenu();
        assertTrue(menu.findItem(R.id.action_add).isVisible());
        menu.performIdentifierAction(R.id.action_add, 0);
        FragmentActivity qr = (FragmentActivity) session.next(main);
        EditText number = qr.findViewById(R.id.et_number);

        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppSession.idle();
        assertTrue(backend.get().calls.stream().noneMatch(call -> call.contains("check-already-bound")));

        number.setText("6J0A1B2C3D4E5");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(VideoTab.waitFor(() -> qr.getSupportFragmentManager().findFragmentByTag("TAG_ERROR") != null));

        for (JsonElement agreement : backend.get().state().getAsJsonArray("agreements")) {
            agreement.getAsJsonObject().getAsJsonArray("userIds").remove(0);
        }
        number.setText("7K0B2C3D4E5F6");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(VideoTab.waitFor(() -> qr.getSupportFragmentManager().findFragmentByTag("TAG_ERROR_GO_TO_ADD_OBJECT") != null));

        for (JsonElement agreement : backend.get().state().getAsJsonArray("agreements")) {
            agreement.getAsJsonObject().getAsJsonArray("userIds").add(1);
        }
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(session.next(qr) instanceof IpCameraModelSelectionActivity);
    }

    @Test
    public void cameraJoinsTheHomeWifiThroughItsOwnAccessPoint() throws Exception {
        AppSession session = new AppSession();
        Activity pass = devicePassword(session, "casa-wifi");
        ((EditText) pass.findViewById(R.id.et_pass)).setText("Camera123");
        pass.findViewById(R.id.btn_next).performClick();
        Activity name = session.next(pass);
        ((EditText) name.findViewById(R.id.et_name)).setText("Giardino");
        name.findViewById(R.id.btn_next).performClick();
        Activity video = session.next(name);
        AppSession.selectTab(video, R.id.action_video);
        assertTrue(VideoTab.waitFor(() -> VideoTab.row(video, "Giardino") != null));
        com.google.gson.JsonArray cameras = backend.get().state().getAsJsonArray("ipCameras");
        JsonObject camera = cameras.get(cameras.size() - 1).getAsJsonObject();
        assertEquals("7K0B2C3D4E5F6", camera.get("serialNumber").getAsString());
        assertEquals("Casa", camera.get("wifiSsid").getAsString());
        assertEquals("Camera123", camera.get("password").getAsString());
    }

    @Test
    public void devicePasswordIsCheckedAndAnOfflineCameraSendsBackToTheWifi() throws Exception {
        AppSession session = new AppSession();
        FragmentActivity pass = (FragmentActivity) devicePassword(session, "wrong-pass");
        TextInputLayout field = pass.findViewById(R.id.il_pass);
        pass.findViewById(R.id.btn_next).performClick();
        AppSession.idle();
        assertEquals(pass.getString(R.string.this_field_must_not_be_empty), field.getError());
        field.getEditText().setText("camera12");
        pass.findViewById(R.id.btn_next).performClick();
        AppSession.idle();
        assertEquals(pass.getString(R.string.ai_camera_pass_invalid_error), field.getError());
        assertTrue(backend.get().calls.stream().noneMatch(call -> call.contains("/device/softap")));

        field.getEditText().setText("Camera123");
        pass.findViewById(R.id.btn_next).performClick();
        for (int second = 0; second < 62; second++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertTrue(VideoTab.waitFor(() -> pass.getSupportFragmentManager().findFragmentByTag("TAG_ERROR") != null));
        assertTrue(backend.get().calls.stream().noneMatch(call -> call.contains("add-new-camera")));
        ((androidx.fragment.app.DialogFragment) pass.getSupportFragmentManager().findFragmentByTag("TAG_ERROR")).getDialog()
                .findViewById(android.R.id.button1).performClick();
        assertTrue(session.next(pass) instanceof com.dordatec.gulfstream.screens.ipcameras.WifiPassActivity);
    }

    /**
     * From the Video tab's "+", a typed serial, the model Looc 2, the Wi-Fi help, the home Wi-Fi "Casa" with this
     * password, the indicator and the camera's own access point, to the device password.
     */
    private Activity devicePassword(AppSession session, String wifiPassword) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        joinWifi(app, "Casa");
        Activity main = VideoTab.open(session);
        ((com.dordatec.gulfstream.fragments.ToolbarFragment2<?>) AppSession.tabFragment(main)).getToolbar().getMenu()
                .performIdentifierAction(R.id.action_add, 0);
        Activity qr = session.next(main);
        EditText number = qr.findViewById(R.id.et_number);
        number.setText("7K0B2C3D4E5F6");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Activity models = session.next(qr);
        ViewGroup list = models.findViewById(R.id.rv_items);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppSession.shows(list.getChildAt(i), models.getString(R.string.looc2_name))) {
                list.getChildAt(i).performClick();
            }
        }
        models.findViewById(R.id.btn_next).performClick();
        Activity help = session.next(models);
        help.findViewById(R.id.btn_change).performClick();
        Activity wifi = session.next(help);
        assertTrue(VideoTab.waitFor(() -> ((TextView) wifi.findViewById(R.id.btn_wifi)).getText().toString().equals("Casa")));
        ((EditText) wifi.findViewById(R.id.et_pass)).setText(wifiPassword);
        wifi.findViewById(R.id.btn_next).performClick();
        Activity indicator = session.next(wifi);
        indicator.findViewById(R.id.btn_next).performClick();
        Activity softAdd = session.next(indicator);
        joinWifi(app, "DAP-7K0B2C3D4E5F6");
        return session.next(softAdd);
    }

    /** Play services' location-settings check without Google Play services: GPS is usable as the device's GPS provider says. */
    @Implements(SettingsClient.class)
    public static class LocationSettings {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            boolean gps = ((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            LocationSettingsResponse response = new LocationSettingsResponse();
            response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS, new LocationSettingsStates(gps, false, false, true, false, false)));
            return Tasks.forResult(response);
        }
    }

    /** Puts the phone on this Wi-Fi network, as Android reports it. */
    static void joinWifi(Application app, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID('"' + ssid + '"');
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }
}
