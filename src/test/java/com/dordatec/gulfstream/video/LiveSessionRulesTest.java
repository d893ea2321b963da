/*
 * Checks live sessions through the backend's state: the first record in videoSessions with its
 * keptAlive counter and state, the log of calls, and the danalockPanels list. VideoTab.pass moves
 * the app's clock so that periodic keep-alives can fire. VideoTab.leave pauses and stops the live
 * screen. The lock test unlinks panel 301 so that the lock routes refuse it. The live screen then
 * opens a login screen, and the test hands that screen's result back by hand.
 */
package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity;
import com.dordatec.gulfstream.screens.smartlocks.RestoreDanalockActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live session's rules: kept alive every 10 s until it is stopped; an offline camera (4001) starts none; a lock
 * without Danalock login (1000) asks for it, and once logged in the live view shows the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSessionRulesTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void sessionIsKeptAliveUntilLeftThenStopped() throws Exception {
        AppSession session = new AppSession();
        LiveActivity live = VideoTab.openLive(session, VideoTab.open(session), "Ingresso");
        // This backend object is kept and read again after time passes, so the checks rely on the
        // backend updating the same object.
        JsonObject started = backend.get().findById("videoSessions", 1);
        int kept = started.get("keptAlive").getAsInt();

        // 11 s of app time is longer than one keep-alive interval, so at least one keep-alive must
        // reach the backend.
        VideoTab.pass(11);
        assertTrue(started.get("keptAlive").getAsInt() > kept);

        VideoTab.leave(session, live);
        assertEquals("stopped", started.get("state").getAsString());
        int keptAtStop = started.get("keptAlive").getAsInt();
        // A further 11 s after the stop must leave the counter unchanged, which shows that the
        // keep-alive timer ended with the screen.
        VideoTab.pass(11);
        assertEquals(keptAtStop, started.get("keptAlive").getAsInt());
        assertFalse(live.getPlayWindow().isPlaying());
    }

    @Test
    public void offlineCameraStartsNoSessionAndDoesNotPlay() throws Exception {
        VideoTab.camera(backend, 401).addProperty("online", false);
        AppSession session = new AppSession();
        LiveActivity live = VideoTab.openLive(session, VideoTab.open(session), "Ingresso");

        // The start call is still made for an offline camera. The backend logs it but creates no
        // session, so videoSessions stays empty.
        assertTrue(backend.get().calls.contains("POST transmitters/301/ip-cameras/401/start-video-session"));
        assertFalse(live.findViewById(R.id.btn_play).isSelected());
        assertFalse(live.getPlayWindow().isPlaying());
        assertEquals(0, backend.get().state().getAsJsonArray("videoSessions").size());
    }

    @Test
    public void pairedLockWithoutDanalockLoginAsksForItThenShows() throws Exception {
        VideoTab.pairLock(backend);
        // Removing 301 from danalockPanels makes DevicesRoutes.linkedPanel refuse that panel's
        // lock calls with 1000. JsonArray.remove finds the entry by equals, and JsonPrimitive
        // compares by value.
        backend.get().state().getAsJsonArray("danalockPanels").remove(new com.google.gson.JsonPrimitive(301));
        AppSession session = new AppSession();
        Activity main = VideoTab.open(session);
        AppSession.tap(VideoTab.row(main, "Ingresso").findViewById(R.id.btn_to_list));
        // session.next takes the live screen this tap starts. The two screens are then found by
        // class among all screens the launcher has started, so their order does not matter.
        session.next(main);
        LiveActivity live = (LiveActivity) started(session, LiveActivity.class);
        Activity login = started(session, RestoreDanalockActivity.class);

        ((EditText) login.findViewById(R.id.et_login)).setText(AppSession.LOGIN);
        ((EditText) login.findViewById(R.id.et_password)).setText("Lock1234");
        AppSession.tap(login.findViewById(R.id.btn_next));
        assertTrue(VideoTab.waitFor(login::isFinishing));
        // Robolectric does not pass a finished screen's result to its opener by itself, so
        // returnResult delivers it.
        VideoTab.returnResult(live, login);
        assertTrue(VideoTab.waitFor(() -> AppSession.shows(live.findViewById(R.id.tv_right_lock_name), "Porta ingresso")));
    }

    /**
     * Returns the first screen the launcher started that is an instance of this class. orElseThrow
     * fails the test if there is none.
     */
    private static Activity started(AppSession session, Class<?> screen) {
        return session.launcher.started().stream().map(controller -> (Activity) controller.get()).filter(screen::isInstance)
                .findFirst().orElseThrow();
    }
}
