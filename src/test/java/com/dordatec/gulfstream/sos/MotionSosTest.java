/*
 * Checks the SOS screen shown for a panel with IP cameras, through a signed-in session and the
 * Backend rule. When the backend holds a recent motion event with a clip, a long press confirms
 * that clip instead of calling the guards. Tapping the motion area then opens the clip's video
 * screen. With no such event, the motion group is hidden and a long press records a guards' call
 * for the agreement and panel.
 */
package com.dordatec.gulfstream.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity;
import com.dordatec.gulfstream.screens.sos.MotionSosActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** SOS on a panel with IP cameras: the last motion alarm is confirmed (and its clip opens), or else the guards are called. */
@RunWith(RobolectricTestRunner.class)
public class MotionSosTest {

    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();

    /** From the main screen of the home's panel (with cameras): the SOS screen, with the object's address. */
    private Activity openSos() throws Exception {
        Activity main = session.signInToMain();
        AppSession.tap(main.findViewById(R.id.btn_sos));
        Activity sos = session.next(main);
        assertTrue(String.valueOf(sos), sos instanceof MotionSosActivity);
        // Waits for the object's address, so the screen's data has loaded before any press.
        assertTrue(AppSession.until(() -> AppSession.shows(sos.findViewById(R.id.tv_message), "Via Roma 1, Milano")));
        return sos;
    }

    /** Holds the SOS button down until it fires (a plain tap first, which only readies it). */
    private static void longPress(Activity sos) throws InterruptedException {
        // The first tap only readies the button, and the press below fires it.
        AppSession.tap(sos.findViewById(R.id.btn_sos));
        // An ACTION_DOWN with no ACTION_UP keeps the button held while the clock moves.
        sos.findViewById(R.id.btn_sos).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Three seconds of main-looper time pass with the button held down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void lastMotionAlarmIsConfirmedAndItsClipOpens() throws Exception {
        // The event is dated now, so it is the last motion alarm. isMedia and content link it to
        // clip 601, and info becomes the motion name shown on screen.
        backend.get().state().getAsJsonArray("events").add(JsonParser.parseString("{\"id\":5901,\"panelId\":301,\"type\":24,\"date\":"
                + System.currentTimeMillis() / 1000 + ",\"isMedia\":true,\"content\":601,\"info\":\"Portico\",\"caption\":\"Movimento\"}"));
        // Gives the clip a fixed capture time, so the start time the video screen shows can be
        // checked exactly.
        backend.get().findById("videoClips", 601).addProperty("shotAt", "2025-03-04T07:15:30");
        Activity sos = openSos();
        assertTrue(AppSession.until(() -> AppSession.shows(sos.findViewById(R.id.tv_motion_name), "Portico")));

        longPress(sos);
        JsonObject clip = backend.get().findById("videoClips", 601);
        // Confirming adds a confirmed field to the clip, and no guards' call is made.
        assertTrue(AppSession.until(() -> clip.has("confirmed")));
        assertEquals(0, backend.get().state().getAsJsonArray("armedForcesCalls").size());

        // The left space of the motion area opens the clip.
        AppSession.tap(sos.findViewById(R.id.v_left_space));
        Activity video = session.next(sos);
        assertTrue(String.valueOf(video), video instanceof IpVideoActivity);
        // The video screen receives the clip's id as its id extra.
        assertEquals(601, video.getIntent().getIntExtra("id", -1));
        // The server's time in the app's date format, in the object's time zone (an hour ahead), as the events list shows it.
        assertTrue(AppSession.until(() -> AppSession.shows(video.findViewById(R.id.tv_subtitle), "4 marzo, 08:15")));
        assertEquals("4 marzo, 08:15", AppSession.shownText(video.findViewById(R.id.tv_start_time)));
    }

    @Test
    public void withoutAMotionAlarmTheGuardsAreCalled() throws Exception {
        Activity sos = openSos();
        // With no motion event, the motion group is hidden and the press goes straight to the
        // guards.
        assertEquals(View.GONE, sos.findViewById(R.id.group_motion).getVisibility());
        longPress(sos);
        assertTrue(AppSession.until(() -> backend.get().state().getAsJsonArray("armedForcesCalls").size() == 1));
        JsonObject call = backend.get().state().getAsJsonArray("armedForcesCalls").get(0).getAsJsonObject();
        // The call carries the signed-in agreement and panel, 101 and 301.
        assertEquals(101, call.get("agreementId").getAsInt());
        assertEquals(301, call.get("panelId").getAsInt());
    }
}
