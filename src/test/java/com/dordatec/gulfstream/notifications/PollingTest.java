/*
 * Signs in against the Backend rule and advances the main looper's clock to check that two
 * periodic reads stop once the app goes to the background. The helpers count matching URL suffixes
 * in the backend's call log. Because that count only grows, each test compares it with a count
 * taken earlier rather than with a fixed total. The alert test waits for reads while the main
 * screen is shown. The camera test changes the backend and the list's timestamp between tab
 * switches before it backgrounds the app.
 */
package com.dordatec.gulfstream.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.devices.DeviceType;
import com.dordatec.gulfstream.video.VideoTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The motion alert polling and the cameras' status refresh run while a screen is shown and stop when the app is left. */
@RunWith(RobolectricTestRunner.class)
public class PollingTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Counts the motion alert reads for transmitter 301 by matching the end of each logged call.
     */
    private long polls() {
        return backend.get().calls.stream().filter(call -> call.endsWith("events/by-transmitter/301")).count();
    }

    @Test
    public void alertPollingStopsWhenTheAppIsLeft() throws Exception {
        AppSession session = new AppSession();
        session.signInToMain();
        // The baseline is taken only after the first read has happened, so the later check sees a
        // read caused by the clock advance and not the initial one.
        assertTrue(AppSession.until(() -> polls() > 0));
        long shown = polls();
        // Advancing 61 s of looper time runs every task posted within that span, so a further read
        // shows that polling repeats rather than running once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(AppSession.until(() -> polls() > shown));

        session.sendToBackground();
        // Idles first so work queued by the move to the background runs before the count is taken,
        // and is not counted as a poll after leaving.
        AppSession.idle();
        long left = polls();
        // Three advances of 61 s, each followed by an idle, give any rescheduled poll several
        // chances to show up; the count must still equal left.
        for (int minute = 0; minute < 3; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            AppSession.idle();
        }
        assertEquals(left, polls());
    }

    /**
     * Counts the IP camera status queries for panel 301.
     */
    private long queries() {
        return backend.get().calls.stream().filter(call -> call.endsWith("301/ip-cameras/query")).count();
    }

    /**
     * True only when the row named Giardino exists and its no-signal label is visible; a missing
     * row counts as not offline, so until keeps waiting for the list to appear.
     */
    private static boolean offline(Activity main) {
        View camera = VideoTab.row(main, "Giardino");
        return camera != null && camera.findViewById(R.id.tv_no_signal).getVisibility() == View.VISIBLE;
    }

    /** The cameras shown again are read once more when their list is older than 30 s, not sooner. */
    @Test
    public void camerasStatusRefreshesWhenShownAgainAndStopsWhenTheAppIsLeft() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        AppSession.selectTab(main, R.id.action_video);
        // Waits for the camera to show offline, then sets camera 402 online in the backend, so
        // only a fresh query can change what the row shows.
        assertTrue(AppSession.until(() -> offline(main)));
        backend.get().findById("ipCameras", 402).addProperty("online", true);

        // Switching away and straight back must not query again, because the list was just read.
        long read = queries();
        AppSession.selectTab(main, R.id.action_main);
        AppSession.selectTab(main, R.id.action_video);
        assertEquals(read, queries());
        AppSession.selectTab(main, R.id.action_main);
        // As if read 31 s ago (the app stamps the list by the wall clock, which the test does not run on).
        ObjectManager.getActualPanel().getDeviceStore().get(DeviceType.IP_CAMERA).setLastUpdateMillis(System.currentTimeMillis() - 31_000);
        AppSession.selectTab(main, R.id.action_video);
        // With the timestamp moved back, showing the tab again must query the backend, and the row
        // turning online proves the new data arrived.
        assertTrue(AppSession.until(() -> VideoTab.row(main, "Giardino") != null && !offline(main)));

        session.sendToBackground();
        long left = queries();
        // One 61 s advance plus an idle after backgrounding must add no query.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppSession.idle();
        assertEquals(left, queries());
    }
}
