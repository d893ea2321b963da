/*
 * Holds the steps the video tests share. Each step drives the app through AppSession, then runs
 * Robolectric's main looper so that posted work and timers execute. waitFor and pass alternate
 * short real sleeps, which let background network calls answer, with idleFor, which moves the
 * app's clock. open, openLive and openSettings build on one another. tap and session.next return
 * the screen a tap has started. camera hands out the backend's JSON object itself, so tests use it
 * both to set up state and to check it.
 */
package com.dordatec.gulfstream.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.R;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Reaches the Video tab of panel 301 and finds what it shows. */
public final class VideoTab {

    private VideoTab() {
    }

    /** Signs in to the main screen and opens the Video tab. */
    static Activity open(AppSession session) throws Exception {
        Activity main = session.signInToMain();
        AppSession.selectTab(main, R.id.action_video);
        // The list loads over the network: on a busy machine it may take longer than waitFor gives.
        AppSession.until(() -> row(main, "Ingresso") != null);
        return main;
    }

    /** The list row that shows this camera's name, or null. */
    public static View row(Activity main, String name) {
        ViewGroup list = main.findViewById(R.id.rv_cameras);
        // The null check covers a tab whose list is not yet inflated. Only attached children are
        // searched, so a row outside the view gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_name);
            // contentEquals compares against any CharSequence, including styled text, without
            // calling toString. The match is exact and case-sensitive, and the first matching row
            // wins.
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Lets background calls answer and the app's clock run until the condition holds (at most ~16 s of app time). */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Each round idles 200 ms of app time, so 80 rounds give 16 s of app time and about 4.8 s
        // of real sleep.
        for (int i = 0; i < 80; i++) {
            // Boolean.TRUE.equals counts a null result as false.
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            // The real sleep gives background threads time to post their answers. idleFor then
            // runs the tasks that fall due within the next 200 ms.
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // One last check after the loop, so a condition met during the last idle still counts.
        return Boolean.TRUE.equals(condition.call());
    }

    /** Runs the app's clock on by this many seconds, letting background calls answer on the way. */
    static void pass(int seconds) throws InterruptedException {
        // Each round is 250 ms, so seconds × 4 rounds cover exactly that span. For example,
        // pass(11) runs 44 rounds, which is 11 s of app time and 880 ms of real sleep. A count of
        // zero or less does nothing.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Pairs camera 401 with door lock 501 on panel 301 (a camera-lock bundle). */
    static void pairLock(com.dordatec.gulfstream.Backend backend) {
        // The entry is added straight to the backend state, so it must be in place before the app
        // loads the camera; the tests call this before creating the session.
        backend.get().state().getAsJsonArray("pairedDevices").add(com.google.gson.JsonParser.parseString(
                "{\"id\":801,\"panelId\":301,\"name\":\"Ingresso e porta\",\"primary\":{\"id\":401,\"type\":\"ipCamera\"},"
                        + "\"slave\":{\"id\":501,\"type\":\"danalock\",\"panelId\":301}}"));
    }

    /** Taps the camera's row and returns the live view it opens, once its session has answered. */
    static com.dordatec.gulfstream.screens.ipcameras.LiveActivity openLive(AppSession session, Activity main, String name) throws Exception {
        // If no row has this name, row returns null and the tap fails with a NullPointerException.
        AppSession.tap(row(main, name).findViewById(R.id.btn_to_list));
        // The cast fails if the next screen started from main is not a LiveActivity.
        return (com.dordatec.gulfstream.screens.ipcameras.LiveActivity) session.next(main);
    }

    /** The user leaves the screen: it is paused and stopped, and the app's clock runs on two seconds. */
    static void leave(AppSession session, Activity screen) throws InterruptedException {
        // Walks every screen started so far. Only the matching one is paused and stopped. It is
        // not destroyed, so the test can still read its views afterwards.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> controller : session.launcher.started()) {
            if (controller.get() == screen) {
                controller.pause().stop();
            }
        }
        // Two seconds of app time let the requests that stopping sends, such as the session stop,
        // reach the backend before the caller checks it.
        pass(2);
    }

    /** From the live view of camera "Ingresso", the main user opens its settings. */
    static Activity openSettings(AppSession session) throws Exception {
        Activity live = openLive(session, open(session), "Ingresso");
        Activity settings = tap(session, live, R.id.action_settings);
        waitFor(() -> AppSession.shows(settings.findViewById(R.id.tv_version), "2.800.0000000.5.R"));
        return settings;
    }

    /** Taps the view (a control or a toolbar's action) and returns the screen it opens. */
    static Activity tap(AppSession session, Activity screen, int viewId) throws Exception {
        AppSession.tap(screen.findViewById(viewId));
        // session.next returns the screen that was started from this screen by the tap.
        return session.next(screen);
    }

    /** Hands the result that this screen set back to the screen that opened it for a result. */
    static void returnResult(Activity opener, Activity screen) {
        // The opener receives the intent that started the screen, together with the code and data
        // the screen set. The looper is then idled so the opener's handling of the result runs.
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the positive button of the dialog shown last. */
    static void confirmDialog() throws InterruptedException {
        // The looper is idled first so that a dialog posted by earlier work is actually shown.
        // android.R.id.button1 is the platform's positive button. If no dialog has been shown,
        // getLatestDialog gives null and this throws.
        shadowOf(Looper.getMainLooper()).idle();
        AppSession.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /**
     * Returns the backend's own object, not a copy, so tests can set up a camera here and read
     * back the changes made to it.
     */
    static JsonObject camera(com.dordatec.gulfstream.Backend backend, int id) {
        return backend.get().findById("ipCameras", id);
    }
}
