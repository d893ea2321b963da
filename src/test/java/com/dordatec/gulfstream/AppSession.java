/*
 * Performs user actions from a test through an AppLauncher: filling in the login form, tapping PIN
 * digits, sending the app to the background and returning through a notification intent, picking
 * bottom-navigation tabs, and tapping or reading views only where a user could. Each tap goes
 * through tap(), which idles the main looper. next() then waits for the activity the app starts
 * and follows its chain through the shared launcher, so launcher.started() grows with every
 * screen. signIn(), returnToApp() and signInToMain() build on one another in that order, and
 * addDevice() starts from signIn().
 */
package com.dordatec.gulfstream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Drives the app as its user does, from the launcher: logs in on the login screen and creates or
 * enters the PIN on the PIN screen, so a test reaches the screen its job starts from.
 */
public final class AppSession {

    public static final String LOGIN = "mario.rossi@mail.example";
    public static final String PASSWORD = "Secret123";
    /**
     * The PIN must contain only digits, because typePin looks up each character in DIGITS.
     */
    public static final String PIN = "1234";

    /**
     * Indexed by digit value, so DIGITS[7] is R.id.btn_seven; the order must stay zero through
     * nine.
     */
    private static final int[] DIGITS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_fore,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    public final AppLauncher launcher;

    /** A session whose launcher saves a PNG of each screen shown when the system property gulfstream.screens is true. */
    public AppSession() {
        // Boolean.getBoolean reads a system property, so screenshots stay off unless
        // gulfstream.screens is set to true.
        this(new AppLauncher(Boolean.getBoolean("gulfstream.screens")));
    }

    public AppSession(AppLauncher launcher) {
        this.launcher = launcher;
    }

    /** Starts the app and returns the login screen it ends on. */
    public Activity start() throws Exception {
        return launcher.start();
    }

    /** Types the login and password on the login screen, taps "log in" and returns the next screen (or null). */
    public Activity logIn(Activity loginScreen, String login, String password) throws Exception {
        ((EditText) loginScreen.findViewById(R.id.et_email)).setText(login);
        ((EditText) loginScreen.findViewById(R.id.et_pass)).setText(password);
        tap(loginScreen.findViewById(R.id.btn_login));
        return next(loginScreen);
    }

    /** Taps the PIN's digits on the PIN screen, then returns the screen the app opens (or null). */
    public Activity enterPin(Activity pinScreen, String pin) throws Exception {
        typePin(pinScreen, pin);
        return next(pinScreen);
    }

    /** Taps the PIN's digits on the PIN screen. */
    public void typePin(Activity pinScreen, String pin) throws InterruptedException {
        for (char digit : pin.toCharArray()) {
            // digit - '0' turns '7' into 7; any character other than 0 to 9 gives an index outside
            // DIGITS.
            tap(pinScreen.findViewById(DIGITS[digit - '0']));
        }
    }

    /** From the launcher: logs in as the seeded user and creates the PIN; returns the screen after it. */
    public Activity signIn() throws Exception {
        // logIn returns the PIN screen. The PIN is typed on it twice, and only the second entry
        // waits for and follows the next screen.
        Activity pinScreen = logIn(start(), LOGIN, PASSWORD);
        typePin(pinScreen, PIN);
        return enterPin(pinScreen, PIN);
    }

    /** The user leaves the app: every screen still resumed is paused, every one still started stopped, as Android does. */
    public void sendToBackground() {
        for (ActivityController<? extends Activity> screen : launcher.started()) {
            // The state is read once before acting. A resumed screen is also started, so it is
            // paused and then stopped, in the order Android uses.
            Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
        }
        // Runs the callbacks posted by onPause and onStop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in, leaves the app and comes back through a notification on the seed's first panel
     * (object 101, panel 301), unlocking with the PIN; returns the main screen (under the guide it
     * opens on its first start).
     */
    public Activity signInToMain() throws Exception {
        return signInToMain(101, 301);
    }

    /** As signInToMain(), on this object's panel. */
    public Activity signInToMain(int objectId, int panelId) throws Exception {
        // returnToApp ends on the PIN screen, and typing the PIN there does not by itself wait for
        // the next screen.
        Activity pin = returnToApp(objectId, panelId);
        typePin(pin, PIN);
        // On a busy machine the way to the main screen may pause longer than one wait: go on from the last screen shown.
        for (int i = 0; i < 5; i++) {
            // Scans every started screen, so MainActivity is found even when other screens were
            // started after it.
            for (ActivityController<? extends Activity> controller : launcher.started()) {
                if (controller.get() instanceof com.dordatec.gulfstream.screens.MainActivity) {
                    return controller.get();
                }
            }
            // Otherwise waits from the most recent screen; after five rounds without finding
            // MainActivity, the method returns null.
            next(launcher.started().get(launcher.started().size() - 1).get());
        }
        return null;
    }

    /** Signs in, leaves the app and comes back through a notification on this object's panel; returns the screen shown (the PIN's). */
    public Activity returnToApp(int objectId, int panelId) throws Exception {
        signIn();
        sendToBackground();
        // Away longer than the app's 30 s lock delay: the lock sets in now, not later on the main screen as a busy machine's waits add up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The explicit LoginActivity intent carries objectId and panelId as extras; follow()
        // starts it and every screen that comes after.
        return launcher.follow(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.dordatec.gulfstream.screens.LoginActivity.class).putExtra("objectId", objectId).putExtra("panelId", panelId));
    }

    /** Taps this tab (a menu id of the bottom navigation, such as R.id.action_more) on the main screen. */
    public static void selectTab(Activity main, int menuId) throws InterruptedException {
        ViewGroup navigation = main.findViewById(R.id.navigation);
        for (int i = 0; i < navigation.getChildCount(); i++) {
            View item = navigation.getChildAt(i);
            // Navigation items carry their MenuItem as the tag; every item with the matching id is
            // tapped.
            if (item.getTag() instanceof MenuItem && ((MenuItem) item.getTag()).getItemId() == menuId) {
                tap(item);
            }
        }
    }

    /** The fragment the main screen's current tab shows. */
    public static androidx.fragment.app.Fragment tabFragment(Activity main) {
        // The cast fails unless nav_view is a NavView.
        return ((com.briletec.navigation.NavView) main.findViewById(R.id.nav_view)).getCurrentFragment();
    }

    /** The next activity the app starts from this one (waiting up to four times as long as a chain's step), started in turn with the ones it starts on its own. */
    public Activity next(Activity current) throws Exception {
        // Up to four nextStarted calls of ten looper seconds each, so up to forty seconds pass
        // before null is returned.
        Intent intent = launcher.nextStarted(current);
        for (int i = 0; i < 3 && intent == null; i++) {
            intent = launcher.nextStarted(current);
        }
        return intent == null ? null : launcher.follow(intent);
    }

    /** Lets background calls answer and runs what they posted to the main thread. */
    public static void idle() throws InterruptedException {
        // Four rounds of 50 ms real time and 100 ms looper time: each call takes 200 ms of wall
        // clock and advances the looper clock by 400 ms.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Idles until the condition holds (answers take longer on a busy machine); false after 10 s. */
    public static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The limit is wall-clock time. The condition is checked before each idle, so a condition
        // that already holds returns at once without idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle();
        }
        return true;
    }

    /**
     * Taps this view as a user does: brings it into sight (scrolling its scrolling parents), fails
     * unless it is shown, enabled, has a size and its centre lies inside its window, then clicks it.
     */
    public static void tap(View view) throws InterruptedException {
        // Passing true asks scrolling parents to jump instead of animating; the idle after it lets
        // the scroll settle before positions are read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect visible = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates: a 50x40 view at 100,200 has its centre at 125,220,
        // which must lie inside both its visible rect and the root view's size.
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        View window = view.getRootView();
        // getGlobalVisibleRect returns false when the view is fully clipped, and the rect shown in
        // the message then stays empty.
        if (!view.isShown() || !view.isEnabled() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(visible)
                || !visible.contains(x, y) || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("can't tap " + describe(view) + ": shown " + view.isShown() + ", enabled " + view.isEnabled() + ", size "
                    + view.getWidth() + "x" + view.getHeight() + ", centre " + x + "," + y + ", visible " + visible
                    + " in a window of " + window.getWidth() + "x" + window.getHeight());
        }
        // performClick calls the view's listener directly; the idle afterwards lets its posted
        // work and any background answers arrive.
        view.performClick();
        idle();
    }

    /** The text of this text view, which a user reads: fails unless it is shown, with a size, inside its window. */
    public static String shownText(View view) {
        // The view must be a TextView; any other view type fails with a ClassCastException instead
        // of the assertion.
        if (!readable(view)) {
            throw new AssertionError(describe(view) + " is not shown: \"" + ((android.widget.TextView) view).getText() + "\"");
        }
        return ((android.widget.TextView) view).getText().toString();
    }

    private static boolean readable(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    private static String describe(View view) {
        // With an id set this gives the resource name in package:id/name form, which identifies
        // the view in failure messages.
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceName(view.getId());
    }

    /** Whether a text view under this view shows this text where a user sees it (a row's, a snackbar's message, a dialog's). */
    public static boolean shows(View view, String text) {
        // Matches any substring of the text and searches child views depth-first; the first
        // readable match ends the search.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)
                && readable(view)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** From the objects list in edit mode: the add-device footer's code, then the chooser's row of this kind; returns the screen it opens. */
    public Activity addDevice(int kind) throws Exception {
        Activity objects = signIn();
        shadowOf(objects).clickMenuItem(R.id.action_edit);
        // AddObjectHolder hides the footer's add-device button (GONE) on purpose: its click's code starts the chooser.
        ((com.dordatec.gulfstream.screens.objects.ObjectsActivity) objects).onAddDevice();
        Activity chooser = next(objects);
        // kind is a string resource id; each row whose visible text contains that string has its
        // item view tapped.
        ViewGroup devices = chooser.findViewById(R.id.rv_items);
        for (int i = 0; i < devices.getChildCount(); i++) {
            if (shows(devices.getChildAt(i), chooser.getString(kind))) {
                tap(devices.getChildAt(i).findViewById(R.id.item));
            }
        }
        // Returns null when the chooser tap starts nothing within next()'s wait.
        return next(chooser);
    }
}
