package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        Activity serial = newContractsSerial(new AppSession());

        assertTrue(serial instanceof QrCodeReaderActivity);
        JsonObject request = backend.get().state().getAsJsonArray("videoRequests").get(0).getAsJsonObject();
        assertEquals("Casa al mare", request.get("objectName").getAsString());
        assertEquals(1, request.get("optionId").getAsInt());
        assertEquals(request.get("id").getAsInt(), serial.getIntent().getIntExtra("id", -1));
    }

    /** A wrong phone is refused at each tap on Next, not only the first, until it is corrected. */
    @Test
    public void aWrongPhoneIsRefusedUntilItIsCorrected() throws Exception {
        AppSession session = new AppSession();
        Activity contract = session.addDevice(R.string.ip_camera);
        ((EditText) contract.findViewById(R.id.et_name)).setText("Casa al mare");
        ((EditText) contract.findViewById(R.id.et_number)).setText("12345");
        AppSession.tap(contract.findViewById(R.id.cb_agreement));
        for (int tap = 0; tap < 2; tap++) {
            AppSession.tap(contract.findViewById(R.id.btn_next));
            AppSession.idle();
            assertEquals(contract.getString(R.string.incorrect_mobile_phone), ((TextInputLayout) contract.findViewById(R.id.il_number)).getError());
            assertEquals(0, backend.get().state().getAsJsonArray("videoRequests").size());
        }
        ((EditText) contract.findViewById(R.id.et_number)).setText("+79123456789");
        assertTrue(VideoTab.tap(session, contract, R.id.btn_next) instanceof QrCodeReaderActivity);
    }

    @Test
    public void serialIsCheckedBeforeTheModelIsPicked() throws Exception {
        AppSession session = new AppSession();
        FragmentActivity qr = (FragmentActivity) serialFromTheVideoTab(session);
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
        onTheHomeWifi();
        Activity pass = devicePassword(session, serialFromTheVideoTab(session), R.string.looc2_name, "casa-wifi");
        assertTrue(onTheVideoTab(named(session, pass, "Garage"), "Garage"));
        com.google.gson.JsonArray cameras = backend.get().state().getAsJsonArray("ipCameras");
        JsonObject camera = cameras.get(cameras.size() - 1).getAsJsonObject();
        assertEquals("Garage", camera.get("name").getAsString());
        assertEquals("7K0B2C3D4E5F6", camera.get("serialNumber").getAsString());
        assertEquals("Casa", camera.get("wifiSsid").getAsString());
        assertEquals("Camera123", camera.get("password").getAsString());
    }

    /**
     * A new contract's camera that takes the Wi-Fi by sound (Looc) is found on the home network, binds to the cloud
     * with the token the adding step asks for, and shows on the Video tab of the new object's own panel.
     */
    @Test
    public void soundPairedCameraOfANewContractShowsOnItsVideoTab() throws Exception {
        AppSession session = new AppSession();
        onTheHomeWifi();
        Activity pass = devicePassword(session, newContractsSerial(session), R.string.looc_name, "casa-wifi");
        assertTrue(onTheVideoTab(named(session, pass, "Cantina"), "Cantina"));
    }

    @Test
    public void devicePasswordIsCheckedAndAnOfflineCameraSendsBackToTheWifi() throws Exception {
        AppSession session = new AppSession();
        onTheHomeWifi();
        FragmentActivity pass = (FragmentActivity) devicePassword(session, serialFromTheVideoTab(session), R.string.looc2_name, "wrong-pass");
        TextInputLayout field = pass.findViewById(R.id.il_pass);
        AppSession.tap(pass.findViewById(R.id.btn_next));
        assertEquals(pass.getString(R.string.this_field_must_not_be_empty), field.getError());
        field.getEditText().setText("camera12");
        AppSession.tap(pass.findViewById(R.id.btn_next));
        assertEquals(pass.getString(R.string.ai_camera_pass_invalid_error), field.getError());
        assertTrue(backend.get().calls.stream().noneMatch(call -> call.contains("/device/softap")));

        field.getEditText().setText("Camera123");
        AppSession.tap(pass.findViewById(R.id.btn_next));
        for (int second = 0; second < 62; second++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertTrue(VideoTab.waitFor(() -> pass.getSupportFragmentManager().findFragmentByTag("TAG_ERROR") != null));
        assertTrue(backend.get().calls.stream().noneMatch(call -> call.contains("add-new-camera")));
        AppSession.tap(((androidx.fragment.app.DialogFragment) pass.getSupportFragmentManager().findFragmentByTag("TAG_ERROR")).getDialog()
                .findViewById(android.R.id.button1));
        assertTrue(session.next(pass) instanceof com.dordatec.gulfstream.screens.ipcameras.WifiPassActivity);
    }

    /** From the objects list, a new video-monitoring contract for "Casa al mare", its terms accepted (Next waits for them), sent; returns the camera's serial screen it opens. */
    private static Activity newContractsSerial(AppSession session) throws Exception {
        Activity contract = session.addDevice(R.string.ip_camera);
        assertTrue(contract instanceof AddCameraContractActivity);
        ((EditText) contract.findViewById(R.id.et_name)).setText("Casa al mare");
        ((EditText) contract.findViewById(R.id.et_number)).setText("+79123456789");
        assertFalse(contract.findViewById(R.id.btn_next).isEnabled());
        AppSession.tap(contract.findViewById(R.id.cb_agreement));
        return VideoTab.tap(session, contract, R.id.btn_next);
    }

    /** The Video tab's "+" (shown for the panel), and the serial screen it opens. */
    private static Activity serialFromTheVideoTab(AppSession session) throws Exception {
        Activity main = VideoTab.open(session);
        return VideoTab.tap(session, main, R.id.action_add);
    }

    /** The phone, with location allowed and GPS on, is on the home Wi-Fi "Casa". */
    private static void onTheHomeWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        joinWifi(app, "Casa");
    }

    /**
     * From the serial screen: a typed serial, this model, the Wi-Fi help, the home Wi-Fi "Casa" with this password and
     * the indicator; then the camera's own access point (Looc 2), or its voice prompt (Looc) and the search for it on
     * the home network, to the device password.
     */
    private static Activity devicePassword(AppSession session, Activity qr, int model, String wifiPassword) throws Exception {
        EditText number = qr.findViewById(R.id.et_number);
        number.setText("7K0B2C3D4E5F6");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Activity models = session.next(qr);
        ViewGroup list = models.findViewById(R.id.rv_items);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row reads the model's name, a space and its code in brackets.
            if (AppSession.shownText(list.getChildAt(i).findViewById(R.id.tv_name)).startsWith(models.getString(model) + " (")) {
                AppSession.tap(list.getChildAt(i));
            }
        }
        Activity help = VideoTab.tap(session, models, R.id.btn_next);
        Activity wifi = VideoTab.tap(session, help, R.id.btn_change);
        assertTrue(VideoTab.waitFor(() -> AppSession.shows(wifi.findViewById(R.id.btn_wifi), "Casa")));
        ((EditText) wifi.findViewById(R.id.et_pass)).setText(wifiPassword);
        Activity indicator = VideoTab.tap(session, wifi, R.id.btn_next);
        Activity next = VideoTab.tap(session, indicator, R.id.btn_next);
        if (model == R.string.looc_name) {
            // The voice prompt's screen leads on to the search for the camera on the home network, which opens the next.
            return VideoTab.tap(session, next, R.id.btn_next);
        }
        joinWifi(RuntimeEnvironment.getApplication(), "DAP-7K0B2C3D4E5F6");
        return session.next(next);
    }

    /** Opens the Video tab of the main screen and scrolls down its list to the new camera, the last one: whether it shows. */
    private static boolean onTheVideoTab(Activity main, String name) throws Exception {
        AppSession.selectTab(main, R.id.action_video);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.rv_cameras);
        return VideoTab.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return VideoTab.row(main, name) != null;
        });
    }

    /** Types the device password and names the camera on the next screen; returns the main screen it leads to. */
    private static Activity named(AppSession session, Activity pass, String name) throws Exception {
        ((EditText) pass.findViewById(R.id.et_pass)).setText("Camera123");
        Activity naming = VideoTab.tap(session, pass, R.id.btn_next);
        ((EditText) naming.findViewById(R.id.et_name)).setText(name);
        VideoTab.tap(session, naming, R.id.btn_next);
        // The main screen opens (under the guide of its first start on a new object).
        return session.launcher.started().stream().map(screen -> (Activity) screen.get())
                .filter(screen -> screen instanceof com.dordatec.gulfstream.screens.MainActivity).reduce((first, last) -> last).orElseThrow();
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
