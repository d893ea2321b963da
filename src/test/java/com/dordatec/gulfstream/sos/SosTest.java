/*
 * Three SOS tests built on SosScreen's helpers. Two open the screen at different positions,
 * long-press and read what the backend recorded. The third makes the backend fail just as the
 * screen opens.
 */
package com.dordatec.gulfstream.sos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.sos.SosActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The SOS screen: a long press calls the guards at home and notifies the emergency contacts with the location. */
public class SosTest extends SosScreen {

    @Test
    public void sosAtHomeCallsTheGuardsAndTellsTheContacts() throws Exception {
        // Per this test's name these coordinates count as home, so a guards' call is expected.
        SosActivity sos = openSos(45.4650, 9.1905);
        longPress(sos);
        JsonArray calls = backend.get().state().getAsJsonArray("armedForcesCalls");
        assertEquals(1, calls.size());
        // 303 is the panel id openSos signs in with.
        assertEquals(303, calls.get(0).getAsJsonObject().get("panelId").getAsInt());
        // The contacts are notified as well as the guards called.
        assertEquals(1, backend.get().state().getAsJsonArray("sosNotifications").size());
    }

    @Test
    public void sosElsewhereNotifiesTheContactsWithTheLocation() throws Exception {
        // A position away from home: no guards' call, only the notification.
        SosActivity sos = openSos(41.9028, 12.4964);
        longPress(sos);
        assertEquals(0, backend.get().state().getAsJsonArray("armedForcesCalls").size());
        JsonObject notification = backend.get().state().getAsJsonArray("sosNotifications").get(0).getAsJsonObject();
        // Compared within 1e-6 because the latitude travels as a double.
        assertEquals(41.9028, notification.get("latitude").getAsDouble(), 1e-6);
        assertEquals("+39 333 1234567", notification.getAsJsonArray("phones").get(0).getAsString());
    }

    @Test
    public void theScreenShowsWhenItsContactsCannotBeLoaded() throws Exception {
        Activity main = session.signInToMain(101, 303);
        AppSession.tap(main.findViewById(R.id.btn_sos));
        // Failing is switched on after the tap, so sign-in and the main screen load normally and
        // only the SOS screen's own calls fail.
        backend.get().setFailing(true);
        // The screen opened is found below from the launcher's record instead of from this return
        // value.
        session.next(main);
        SosActivity sos = null;
        // Keeps the last SosActivity the launcher started.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : session.launcher.started()) {
            if (screen.get() instanceof SosActivity) sos = (SosActivity) screen.get();
        }
        View root = sos.findViewById(R.id.root);
        until(() -> root.getVisibility() == View.VISIBLE);
        // until never fails, so this assertion is what checks that the screen appeared despite the
        // failure.
        assertEquals(View.VISIBLE, root.getVisibility());
    }
}
