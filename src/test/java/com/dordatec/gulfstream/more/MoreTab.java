/*
 * Shared steps for the More tab's tests, built around one AppSession and the main screen it signs
 * in to. open or openAt must run first, because current, tap and answer all read main. The polling
 * helpers answer, waitFor and row call AppSession.idle for at most 50 rounds, while find and
 * navigation search the view tree.
 */
package com.dordatec.gulfstream.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** Steps of the More tab's jobs: open an entry, answer a screen started for a result, read a snackbar. */
public final class MoreTab {

    /**
     * One session per MoreTab, so each test that builds a MoreTab signs in afresh.
     */
    public final AppSession session = new AppSession();
    /**
     * Null until open or openAt sets it.
     */
    public Activity main;

    /** Signs in to the main screen and opens the More tab. */
    public MoreTab open() throws Exception {
        main = session.signInToMain();
        AppSession.selectTab(main, R.id.action_more);
        return this;
    }

    /**
     * Signs in, leaves the app and comes back through a notification that opens this entry of the
     * More tab (as NotifIntentBuilder builds it) on object 101 / panel 301. MoreFragment hides the
     * contract, suspension, promo and authorised-person entries (GONE) on purpose: only a push's screen opens them.
     */
    public MoreTab openAt(int screen) throws Exception {
        return openAt(screen, new android.os.Bundle());
    }

    /** As openAt(screen), with more of the notification's parameters. */
    public MoreTab openAt(int screen, android.os.Bundle params) throws Exception {
        // Going to the background before the notification's intent makes the app ask for the PIN
        // on its way back in.
        session.signIn();
        session.sendToBackground();
        // The tab and screen travel inside a nested params bundle, beside the object and panel ids
        // as plain extras.
        params.putInt("tab", R.id.action_more);
        params.putInt("screen", screen);
        Activity pin = session.launcher.follow(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.dordatec.gulfstream.screens.LoginActivity.class)
                .putExtra("objectId", 101).putExtra("panelId", 301).putExtra("params", params));
        session.typePin(pin, AppSession.PIN);
        session.next(pin);
        // Keeps the last MainActivity started, which is the one the PIN screen opened.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> controller : session.launcher.started()) {
            if (controller.get() instanceof com.dordatec.gulfstream.screens.MainActivity) {
                main = controller.get();
            }
        }
        AppSession.idle();
        return this;
    }

    /** Taps a view of the current screen of the tab and returns the screen then shown. */
    public Fragment tap(int id) throws InterruptedException {
        AppSession.tap(current().getView().findViewById(id));
        return current();
    }

    public Fragment current() {
        return AppSession.tabFragment(main);
    }

    /** Taps this tab of the screen's tab bar and lets its pager scroll to the page, as the frames a phone draws move it. */
    public static void tab(Fragment screen, int index) throws InterruptedException {
        // The tab layout's first child holds one view per tab, so index picks that tab's view.
        AppSession.tap(((ViewGroup) ((ViewGroup) screen.getView().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(index));
        View pager = screen.getView().findViewById(R.id.viewpager);
        // The pager is on the page once its scroll equals index times its width, so index 2 on a
        // 1080-pixel-wide pager stops at 2160; after 50 rounds the loop gives up without failing.
        for (int i = 0; i < 50 && pager.getScrollX() != index * pager.getWidth(); i++) {
            pager.computeScroll();
            AppSession.idle();
        }
    }

    /** The back arrow of this screen's toolbar. */
    public static View navigation(Fragment screen) {
        ViewGroup toolbar = screen.getView().findViewById(R.id.toolbar);
        // The first ImageButton under the toolbar is taken as its navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** Starts the screen the app started for a result, lets the test act on it, and hands its result back. */
    public Activity answer(ScreenStep step) throws Exception {
        ShadowActivity.IntentForResult started = null;
        // Polls at most 50 times, idling when nothing is started, and keeps going past implicit
        // intents that have no component.
        for (int i = 0; i < 50 && (started == null || started.intent.getComponent() == null); i++) {
            // Screens of this app only: what the app hands to others (a viewer, a chooser) is skipped.
            started = shadowOf(main).getNextStartedActivityForResult();
            if (started == null) {
                AppSession.idle();
            }
        }
        Activity screen = session.launcher.follow(started.intent);
        step.act(screen);
        // Hands the screen's result code and data back to main, as a finished screen would.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppSession.idle();
        return screen;
    }

    /**
     * Lets a step throw checked exceptions, which a Runnable or Consumer lambda could not.
     */
    public interface ScreenStep {
        void act(Activity screen) throws Exception;
    }

    /** Taps the dialog's button (or view) with this id on the latest dialog. */
    public static void tapDialog(int id) throws InterruptedException {
        AppSession.tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The text of the snackbar shown on this screen, or null. */
    public static String snackbar(Activity activity) {
        // Searches the whole window from the decor view, since a snackbar is not part of any
        // fragment's view.
        View text = find(activity.getWindow().getDecorView(), R.id.snackbar_text);
        return text == null ? null : AppSession.shownText(text);
    }

    /** Lets background calls answer until the condition holds (ten seconds at most: the machine may be slow). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Returns quietly when the rounds run out, so callers must check the condition themselves.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppSession.idle();
        }
    }

    /** The row at this adapter position of a list, scrolled into the list's sight. */
    public static View row(androidx.recyclerview.widget.RecyclerView items, int position) throws InterruptedException {
        // Waits until the adapter holds the position, then scrolls and idles so its view holder is
        // laid out and findViewHolderForAdapterPosition returns it.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > position);
        items.scrollToPosition(position);
        AppSession.idle();
        return items.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View find(View view, int id) {
        // Depth-first, returning the first view with this id in child order.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Fragment screen, int id) {
        return AppSession.shownText(screen.getView().findViewById(id));
    }
}
