/*
 * Drives camera 401's settings screens from the hub that VideoTab.openSettings returns, and reads
 * the Backend rule's state to see each change reach the server. settings() re-reads the server
 * copy on every call, so the waits see later updates. The siren flag is set before the session
 * starts, so the siren screen opens with its switch on.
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

/** The camera's motion settings, sensitivity, notifications and siren screens change the camera on the server; the siren screen opens with its state. */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionSettingsTest {

    @Rule
    public final Backend backend = new Backend();

    private JsonObject settings() {
        return VideoTab.camera(backend, 401).getAsJsonObject("settings");
    }

    @Test
    public void motionSensitivityNotificationsAndSirenScreen() throws Exception {
        // Set before the app is driven, so the siren screen loads it checked.
        settings().addProperty("enableSirenOnMotionDetected", true);
        AppSession session = new AppSession();
        Activity hub = VideoTab.openSettings(session);

        Activity motion = VideoTab.tap(session, hub, R.id.btn_motion);
        // One tap turns motion detection on; the wait watches the server flag.
        AppSession.tap(motion.findViewById(R.id.sw_detection));
        assertTrue(VideoTab.waitFor(() -> settings().get("enableMotionDetectionOnArming").getAsBoolean()));
        Activity sensitivity = VideoTab.tap(session, motion, R.id.btn_motion_sensor_sensitivity);
        AppSession.tap(sensitivity.findViewById(R.id.rb_level_5));
        assertTrue(VideoTab.waitFor(() -> settings().get("motionDetectionSensitivity").getAsInt() == 5));

        Activity notifs = VideoTab.tap(session, hub, R.id.btn_notifs);
        // The switch is tapped only once the screen has enabled it.
        assertTrue(VideoTab.waitFor(() -> notifs.findViewById(R.id.sw_offline).isEnabled()));
        AppSession.tap(notifs.findViewById(R.id.sw_offline));
        assertTrue(VideoTab.waitFor(() -> VideoTab.camera(backend, 401).getAsJsonObject("notifications")
                .get("notifyOnCameraOffline").getAsBoolean()));

        Activity siren = VideoTab.tap(session, hub, R.id.btn_alarm);
        assertTrue(siren instanceof com.dordatec.gulfstream.screens.ipcameras.AlarmSoundActivity);
        android.widget.CompoundButton sound = siren.findViewById(R.id.sw_sound_enabled);
        assertTrue(sound.isChecked());
        // Off, then back on; each round expects its value of on on the server and on the switch.
        for (boolean on : new boolean[] {false, true}) {
            VideoTab.pass(1);
            AppSession.tap(sound);
            // Waits for the switch to be enabled again as well as for the server value, so the
            // next round's tap lands on a usable switch.
            assertTrue(VideoTab.waitFor(() -> sound.isEnabled()
                    && settings().get("enableSirenOnMotionDetected").getAsBoolean() == on));
            // The switch shows the state the server holds.
            assertEquals(on, sound.isChecked());
        }
    }
}
