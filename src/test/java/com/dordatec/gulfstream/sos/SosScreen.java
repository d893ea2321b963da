/*
 * Drives the SOS screen through the app under Robolectric for the tests that extend this class.
 * The Backend rule serves and records the app's calls, an AppSession signs in and follows the
 * screens opened, and the FusedLocation shadow is installed for location. openSos must run first,
 * since the other helpers work on the SosActivity it returns. Every helper waits through until,
 * which gives up silently, so callers assert what they need afterwards.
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

/** Opens the SOS screen from the app's start, where the device is, and works its controls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FusedLocation.class, instrumentedPackages = "com.google.android.gms.location")
public abstract class SosScreen {

    /**
     * A JUnit rule, so each test gets its own backend; backend.get() reads its recorded calls and
     * state.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * One session per test instance, and JUnit creates a new instance for each test, so screens
     * opened by one test never carry into the next.
     */
    final AppSession session = new AppSession();

    /** Lets background calls answer until the condition holds (or ten seconds pass). */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each idle and stops at the first true; after 50 idles it
        // returns without failing, leaving the verdict to the caller's assertion.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppSession.idle();
        }
    }

    /** The device is at this place (null: location not allowed); opens SOS from the main screen of the garage's panel (no cameras). */
    SosActivity openSos(Double latitude, Double longitude) throws Exception {
        // With a latitude given, longitude must be non-null too, since it is unboxed into
        // setLongitude; permission and location are set before signing in so the app finds them
        // from its first screen.
        if (latitude != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            // Stamped with the current time so the fix's age is near zero.
            location.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        }
        // Signs in as 101 on panel 303; the tests check the guards' call against panel id 303.
        Activity main = session.signInToMain(101, 303);
        AppSession.tap(main.findViewById(R.id.btn_sos));
        SosActivity sos = (SosActivity) session.next(main);
        // The screen is returned only after its root turns visible, or after until gives up.
        until(() -> sos.findViewById(R.id.root).getVisibility() == View.VISIBLE);
        return sos;
    }

    /** Holds the SOS button down until it fires (a plain tap first, which only readies it). */
    void longPress(SosActivity sos) throws InterruptedException {
        View button = sos.findViewById(R.id.btn_sos);
        AppSession.tap(button);
        // A down event with no matching up keeps the button held; times of zero and the point (10,
        // 10) inside the button are enough for that.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advances the main looper's clock three seconds while the finger stays down, so
        // time-based handlers for the hold can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Ready once any recorded call ends with "notify"; a copy of the calls is streamed so the
        // check walks a fixed snapshot.
        until(() -> java.util.List.copyOf(backend.get().calls).stream().anyMatch(call -> call.endsWith("notify")));
        AppSession.idle();
    }

    /** The contacts list's row whose view of this id shows this text (with null, the row that holds that view). */
    static View row(RecyclerView list, int viewId, String text) {
        // Only rows currently laid out are children, so a row scrolled out of view is not found;
        // the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(viewId);
            if (found != null && (text == null || AppSession.shows(found, text))) {
                return list.getChildAt(i);
            }
        }
        // Reached with no match; with a null text the message reads "No row with null".
        throw new AssertionError("No row with " + text);
    }

    /** Saves (or removes) on the contact screen and hands its result back to the contacts list. */
    void finishContact(Activity contacts, Activity contact, int button) throws Exception {
        AppSession.tap(contact.findViewById(button));
        // Waits for the contact screen to finish so its result code and intent are set before they
        // are forwarded.
        until(contact::isFinishing);
        // Robolectric does not pass results between activities by itself, so the result goes to
        // the list against the intent the contact screen was started with.
        shadowOf(contacts).receiveResult(contact.getIntent(), shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        AppSession.idle();
    }

}
