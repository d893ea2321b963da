package com.dordatec.gulfstream.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.devices.DevicesListTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The motion alert polling and the devices' status refresh run while a screen is shown and stop when the app is left. */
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

    private long reads() {
        return backend.get().calls.stream().filter(call -> call.endsWith("301/call/temperature")).count();
    }

    /** The devices list shown again reads the readings older than 30 s once more, not newer ones. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void devicesStatusRefreshesWhenShownAgainAndStopsWhenTheAppIsLeft() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        AppSession.tabFragment(main).getView().findViewById(R.id.btn_devices).performClick();
        AppSession.idle();
        assertTrue(AppSession.until(() -> DevicesListTest.status(list(main), "Soggiorno").startsWith("21")));
        backend.get().state().getAsJsonObject("devices").getAsJsonObject("301").getAsJsonArray("temperatures")
                .get(0).getAsJsonObject().addProperty("degrees", 23);

        long read = reads();
        main.onBackPressed();
        AppSession.idle();
        AppSession.tabFragment(main).getView().findViewById(R.id.btn_devices).performClick();
        AppSession.idle();
        assertEquals(read, reads());
        main.onBackPressed();
        AppSession.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        AppSession.tabFragment(main).getView().findViewById(R.id.btn_devices).performClick();
        AppSession.idle();
        assertTrue(AppSession.until(() -> DevicesListTest.status(list(main), "Soggiorno").startsWith("23")));

        session.sendToBackground();
        long left = reads();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppSession.idle();
        assertEquals(left, reads());
    }

    private static RecyclerView list(Activity main) {
        return AppSession.tabFragment(main).getView().findViewById(R.id.rv_items);
    }
}
