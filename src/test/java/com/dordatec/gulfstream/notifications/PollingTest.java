package com.dordatec.gulfstream.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The motion alert polling runs while a screen is shown, once a minute, and stops when the app is left. */
@RunWith(RobolectricTestRunner.class)
public class PollingTest {

    @Rule
    public final Backend backend = new Backend();

    private long polls() {
        return backend.get().calls.stream().filter(call -> call.endsWith("events/by-transmitter/301")).count();
    }

    @Test
    public void alertPollingStopsWhenTheAppIsLeft() throws Exception {
        AppSession session = new AppSession();
        session.signInToMain();
        assertTrue(AppSession.until(() -> polls() > 0));
        long shown = polls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(AppSession.until(() -> polls() > shown));

        session.sendToBackground();
        AppSession.idle();
        long left = polls();
        for (int minute = 0; minute < 3; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            AppSession.idle();
        }
        assertEquals(left, polls());
    }
}
