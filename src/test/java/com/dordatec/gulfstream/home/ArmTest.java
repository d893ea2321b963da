/*
 * Robolectric checks, against the Backend rule's server state, of changing a panel's arm status
 * from Home and of the review prompt that follows a disarm. pick drives the whole round trip:
 * Home's status button asks for ChangeStatusActivity for a result, and the test builds that screen
 * itself and taps an action. It then hands the screen's result back to Home and idles until the
 * caller's condition holds. panel walks the server JSON, so tests can set up a panel before
 * sign-in or read what the app changed on it. The review tests set Settings times and detect the
 * request by the service intent the app starts.
 */
package com.dordatec.gulfstream.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.panel.Status;
import com.dordatec.gulfstream.screens.ChangeStatusActivity;
import com.dordatec.gulfstream.utils.ReviewUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Arming from Home: the status button opens the status picker, the picked status is sent to the panel;
 * a disarm after two weeks and half an hour of use asks for a review.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmTest {

    /**
     * A field rule, so each test instance gets its own server state; tests edit that state before
     * or after sign-in, depending on what the app must load.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Taps Home's status button and, on the status screen it opens, the action with this view id;
     * hands the screen's result back to Home as Android does, and lets the operation run until Home shows its end.
     */
    static void pick(Activity home, int action, BooleanSupplier shown) throws Exception {
        AppSession.tap(home.findViewById(R.id.btn_status));
        // Robolectric records the request without starting the activity, so the intent is taken
        // from the shadow and the status screen is built by hand from it.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ChangeStatusActivity.class.getName(), request.intent.getComponent().getClassName());
        ChangeStatusActivity screen = Robolectric.buildActivity(ChangeStatusActivity.class, request.intent).setup().get();
        // The first idle lets the screen finish its setup before the tap; the three seconds after
        // the tap let the picked action run and set the screen's result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppSession.tap(screen.findViewById(action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // receiveResult delivers the screen's result code and data to Home's onActivityResult,
        // which is what sends the picked status on.
        shadowOf(home).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // At most 40 idle rounds. pick does not fail by itself when the condition stays false, so
        // callers assert on the outcome afterwards.
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            AppSession.idle();
        }
    }

    /** The stand-in's panel of this id. */
    static JsonObject panel(Backend backend, int id) {
        // Server panels are nested as agreements, then objects, then Panels. The first panel whose
        // id matches is returned, and null when none does.
        for (JsonElement agreement : backend.get().state().getAsJsonArray("agreements")) {
            for (JsonElement object : agreement.getAsJsonObject().getAsJsonArray("objects")) {
                for (JsonElement panel : object.getAsJsonObject().getAsJsonArray("Panels")) {
                    if (panel.getAsJsonObject().get("id").getAsInt() == id) {
                        return panel.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The app's alert dialog as its user sees it. */
    private static View alert(FragmentManager fragments) {
        // A missing TAG_ALERT fragment makes getDialog throw, so callers wait for the tag before
        // calling this.
        return ((DialogFragment) fragments.findFragmentByTag("TAG_ALERT")).getDialog().getWindow().getDecorView();
    }

    private static String status(Activity home) {
        // Reads the tv_status inside the toolbar content, not any other tv_status on the screen.
        return AppSession.shownText(home.findViewById(R.id.toolbar_content).findViewById(R.id.tv_status));
    }

    @Test
    public void armingFromHomeShowsTheNewStatus() throws Exception {
        Activity home = new AppSession().signInToMain();
        AppSession.idle();

        // From the disarmed starting panel, btn_action_one arms; pick stops waiting once the label
        // shows the arm text.
        pick(home, R.id.btn_action_one, () -> status(home).equals(home.getString(R.string.arm)));

        // Arming leaves the server panel with status 0.
        assertEquals(0, panel(backend, 301).get("status").getAsInt());
        assertEquals(home.getString(R.string.arm), status(home));
        // Armed, but the camera "Ingresso" detects no motion on arming: the app's own warning names it.
        FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();
        // The warning appears after the status change, so it is waited for separately.
        assertTrue(AppSession.until(() -> fragments.findFragmentByTag("TAG_ALERT") != null));
        View warning = alert(fragments);
        assertTrue(AppSession.shows(warning, home.getString(R.string.attention)));
        assertTrue(AppSession.shows(warning, "Ingresso"));
    }

    @Test
    public void aBusyPanelEndsTheOperationInErrorAndKeepsItsStatus() throws Exception {
        Activity home = new AppSession().signInToMain();
        AppSession.idle();
        // Set after sign-in, so loading is unaffected and only the operation that pick sends meets
        // a busy panel.
        panel(backend, 301).addProperty("busy", true);

        // The wait ends on the operation status turning to ERROR rather than on a label change,
        // because the label is expected to stay the same.
        pick(home, R.id.btn_action_two, () -> ObjectManager.getActualPanel().getOpStatus() == Status.ERROR);

        assertEquals(Status.ERROR, ObjectManager.getActualPanel().getOpStatus());
        // The server status stays 1, and Home still shows disarm.
        assertEquals(1, panel(backend, 301).get("status").getAsInt());
        assertEquals(home.getString(R.string.disarm), status(home));
    }

    @Test
    public void armingWithNoCameraDetectingMotionIsRefusedWithTheAppsWarning() throws Exception {
        // Motion detection on arming is turned off in every camera before sign-in, so the app
        // loads the cameras that way.
        for (JsonElement camera : backend.get().state().getAsJsonArray("ipCameras")) {
            camera.getAsJsonObject().getAsJsonObject("settings").addProperty("enableMotionDetectionOnArming", false);
        }
        Activity home = new AppSession().signInToMain();
        AppSession.idle();
        FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();

        // The refusal shows as an alert, not as a status change, so pick waits for the TAG_ALERT
        // fragment.
        pick(home, R.id.btn_action_one, () -> fragments.findFragmentByTag("TAG_ALERT") != null);

        View alert = alert(fragments);
        assertTrue(AppSession.shows(alert, home.getString(R.string.arming_is_not_possible)));
        assertTrue(AppSession.shows(alert, home.getString(R.string.motion_detection_disabled_in_all_cameras)));
        // No arming went through: the server status is still 1.
        assertEquals(1, panel(backend, 301).get("status").getAsInt());
    }

    @Test
    public void disarmingAfterTwoWeeksAndHalfAnHourOfUseAsksPlayForAReview() throws Exception {
        // The panel starts with status 0, so btn_action_one disarms it.
        panel(backend, 301).addProperty("status", 0);
        Activity home = new AppSession().signInToMain();
        AppSession.idle();
        Settings settings = Settings.INSTANCE;
        // These values are set after sign-in, so they are the ones in force when the disarm ends:
        // first start fourteen days earlier, thirty minutes of use.
        settings.setFirstStartTime(settings.getFirstStartTime() - TimeUnit.DAYS.toMillis(14));
        settings.setSpendTime(TimeUnit.MINUTES.toMillis(30));

        pick(home, R.id.btn_action_one, () -> status(home).equals(home.getString(R.string.disarm)));

        // The app asks Play's in-app review service for a review (no Play Store answers it here).
        assertTrue(AppSession.until(ArmTest::reviewAsked));
    }

    @Test
    public void theReviewWaitsTwoWeeksAndHalfAnHourOfUseAndAMonthAfterItWasShownForThisVersion() throws Exception {
        Settings settings = Settings.INSTANCE;
        long now = System.currentTimeMillis();
        long day = TimeUnit.DAYS.toMillis(1), minute = TimeUnit.MINUTES.toMillis(1);
        // {installed for, used for, rated version, version shown for, shown ago, asked}
        long[][] cases = {{13 * day, 31 * minute, 0, 0, 0, 0}, {15 * day, 29 * minute, 0, 0, 0, 0}, {15 * day, 31 * minute, 55, 0, 0, 0},
                {15 * day, 31 * minute, 0, 55, 10 * day, 0}, {15 * day, 31 * minute, 0, 55, 31 * day, 1}};
        // Only the last row asks. The first lacks the 14 days and the second lacks the 30 minutes.
        // The third has a nonzero rated version. The fourth was shown for version 55 only 10 days
        // ago, and the fifth 31 days ago.
        for (long[] c : cases) {
            settings.setFirstStartTime(now - c[0]);
            settings.setSpendTime(c[1]);
            settings.setRatedVersion((int) c[2]);
            settings.setRateShowingVersion((int) c[3]);
            settings.setRateShowingTime(now - c[4]);
            ReviewUtils.INSTANCE.showIfNeeded();
            AppSession.idle();
            // Expected asks are waited for with until, since the service start may come later;
            // expected refusals are read once, after the idle.
            assertEquals(Arrays.toString(c), c[5] == 1, c[5] == 1 ? AppSession.until(ArmTest::reviewAsked) : reviewAsked());
        }
    }

    private static boolean reviewAsked() {
        // getNextStartedService removes the intent it returns, so a request found for one row does
        // not carry over to the next.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The request is recognised by the intent action the Play in-app review library uses to
        // bind its service.
        return service != null && "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE".equals(service.getAction());
    }
}
