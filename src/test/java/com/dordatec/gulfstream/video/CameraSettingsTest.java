/*
 * Drives camera 401's settings hub, opened by VideoTab.openSettings, and checks each action
 * against the Backend rule's copy of the camera. settings() re-reads that copy on every call, so
 * the waits see updates. Screens that return a value finish, and their result is passed back to
 * the hub with VideoTab.returnResult before the hub or the server reflects it.
 */
package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's settings hub and the screens it opens change the camera on the server. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    @Rule
    public final Backend backend = new Backend();

    private JsonObject settings() {
        return VideoTab.camera(backend, 401).getAsJsonObject("settings");
    }

    @Test
    public void hubFlipsPictureStopsSoundSetsTimeZoneAndRemovesCamera() throws Exception {
        AppSession session = new AppSession();
        Activity hub = VideoTab.openSettings(session);

        AppSession.tap(hub.findViewById(R.id.sw_rotation));
        assertTrue(VideoTab.waitFor(() -> settings().get("flipPicture").getAsBoolean()));

        // Turning sound recording off asks first.
        AppSession.tap(hub.findViewById(R.id.sw_sound));
        VideoTab.confirmDialog();
        assertTrue(VideoTab.waitFor(() -> !settings().get("soundOn").getAsBoolean()));

        Activity zones = VideoTab.tap(session, hub, R.id.btn_time_zone);
        assertTrue(VideoTab.waitFor(() -> ((ViewGroup) zones.findViewById(R.id.rv_items)).getChildCount() > 0));
        // Picks whatever zone is listed first; its value is read back from the result intent
        // rather than fixed in the test.
        AppSession.tap(((ViewGroup) zones.findViewById(R.id.rv_items)).getChildAt(0).findViewById(R.id.btn_time_zone));
        // Read before returnResult, while the zones screen still holds its result.
        String picked = shadowOf(zones).getResultIntent().getStringExtra("timeZone");
        // Hands the zones screen's result to the hub; the wait below then expects the server's
        // timeZone to equal it.
        VideoTab.returnResult(hub, zones);
        assertTrue(VideoTab.waitFor(() -> settings().get("timeZone").getAsString().equals(picked)));

        AppSession.tap(hub.findViewById(R.id.btn_delete));
        VideoTab.confirmDialog();
        // The camera is gone from the backend once the deletion completes.
        assertTrue(VideoTab.waitFor(() -> VideoTab.camera(backend, 401) == null));
    }

    @Test
    public void infoRenameAndPasswordCheck() throws Exception {
        AppSession session = new AppSession();
        Activity hub = VideoTab.openSettings(session);

        Activity info = VideoTab.tap(session, hub, R.id.btn_info);
        // The serial may appear anywhere in the info screen's views.
        assertTrue(VideoTab.waitFor(() -> AppSession.shows(info.getWindow().getDecorView(), "6J0A1B2C3D4E5")));

        Activity rename = VideoTab.tap(session, hub, R.id.btn_name);
        ((EditText) rename.findViewById(R.id.et_name)).setText("Portone");
        AppSession.tap(rename.findViewById(R.id.btn_next));
        // The rename screen finishes after saving, and only then is its result passed to the hub.
        assertTrue(VideoTab.waitFor(rename::isFinishing));
        VideoTab.returnResult(hub, rename);
        assertEquals("Portone", VideoTab.camera(backend, 401).get("name").getAsString());
        // Both the server and the hub's label show the new name.
        assertEquals("Portone", AppSession.shownText(hub.findViewById(R.id.tv_name)));

        Activity pass = VideoTab.tap(session, hub, R.id.btn_pass);
        ((EditText) pass.findViewById(R.id.et_current_pass)).setText("Camera2024");
        ((EditText) pass.findViewById(R.id.et_new_pass)).setText("Camera2025");
        ((EditText) pass.findViewById(R.id.et_confirm_new_pass)).setText("Camera2026");
        // The confirmation differs from the new password, so saving keeps the screen open with an
        // error.
        AppSession.tap(pass.findViewById(R.id.action_save));
        assertFalse(pass.isFinishing());
        assertTrue(AppSession.shows(pass.getWindow().getDecorView(), pass.getString(R.string.confirm_error)));
        ((EditText) pass.findViewById(R.id.et_confirm_new_pass)).setText("Camera2025");
        AppSession.tap(pass.findViewById(R.id.action_save));
        // Matching entries close the screen straight after the tap, with no wait.
        assertTrue(pass.isFinishing());
    }
}
