/*
 * Runs one scenario on a single live screen. Each step waits on backend state rather than on the
 * UI alone. The spotlight must set the camera's lamp, a lock tap must set the first doorLocks
 * entry's state to 0, a held SOS must create armedForcesCalls, and leaving must mark session 1
 * stopped. pairLock runs before the session starts, so the live screen has a paired lock to show.
 */
package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.LockView;
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera of the Video tab opens its live view: the session starts and plays, the spotlight and
 * the paired lock answer, the SOS button calls the guards, and leaving stops the session.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void liveViewPlaysAndDrivesLampLockAndGuards() throws Exception {
        VideoTab.pairLock(backend);
        AppSession session = new AppSession();
        LiveActivity live = VideoTab.openLive(session, VideoTab.open(session), "Ingresso");

        // The connecting label going away is the sign that the session has answered. Only then is
        // playback checked.
        assertTrue(VideoTab.waitFor(() -> live.findViewById(R.id.tv_connecting).getVisibility() == View.GONE));
        assertTrue(live.getPlayWindow().isPlaying());
        // Once the session has started, the app's static access-token check must report a token.
        assertTrue(ApplicationEx.hasDahuaAccessToken());

        AppSession.tap(live.findViewById(R.id.btn_spotlight));
        assertTrue(VideoTab.waitFor(() -> VideoTab.camera(backend, 401).get("lamp").getAsBoolean()));

        LockView lock = live.findViewById(R.id.right_lock);
        assertTrue(VideoTab.waitFor(() -> lock.getVisibility() == View.VISIBLE && lock.isEnabled()));
        AppSession.tap(lock);
        // The stub's lock action sets state 1 for "lock" and 0 for any other action. So state 0
        // here means the tap sent the other action.
        JsonObject doorLock = backend.get().state().getAsJsonArray("doorLocks").get(0).getAsJsonObject();
        assertTrue(VideoTab.waitFor(() -> doorLock.get("state").getAsInt() == 0));

        // A tap readies the SOS button; held down, it calls.
        AppSession.tap(live.findViewById(R.id.btn_sos));
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the button stays held while waitFor
        // runs. The point (10, 10) lies inside the view, and the meta state is 0.
        live.findViewById(R.id.btn_sos).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        // armedForcesCalls exists in the backend state only once a call has been recorded.
        assertTrue(VideoTab.waitFor(() -> backend.get().state().has("armedForcesCalls")));

        VideoTab.leave(session, live);
        // Session 1 is the first record the backend keeps, and this test starts only one session.
        assertEquals("stopped", backend.get().findById("videoSessions", 1).get("state").getAsString());
    }
}
