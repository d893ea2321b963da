/*
 * Robolectric checks of what Home shows after sign-in. These are the panel's arm status from the
 * server, the Refresh action asking again, the unread ticket count on Home and on the More tab,
 * and the IP camera offer when Settings asks for it. Server calls are counted by their logged
 * path, so each wait compares against a count taken just before the action. The offer test enters
 * through the PIN screen instead, setting the banner flag before typing the PIN, and finds
 * MainActivity among the activities the session's launcher started.
 */
package com.dordatec.gulfstream.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatec.gulfstream.dialogs.IpCameraBannerDialog;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.MainActivity;

import org.junit.Rule;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home shows the selected panel's arm status as the server reports it. */
@RunWith(RobolectricTestRunner.class)
public class HomeStatusTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void homeShowsThePanelsArmStatus() throws Exception {
        Activity home = new AppSession().signInToMain();
        AppSession.idle();

        // The server panel starts in a state that Home shows as disarm.
        assertEquals(home.getString(R.string.disarm), AppSession.shownText(home.findViewById(R.id.tv_status)));

        // Every load is done: Refresh is enabled and asks the panel again.
        long asked = backend.get().calls.stream().filter(call -> call.endsWith("call/actualStatus")).count();
        // The count taken before the tap means any later actualStatus call proves that Refresh
        // asked the panel again.
        AppSession.tap(home.findViewById(R.id.action_refresh));
        assertTrue(AppSession.until(() -> backend.get().calls.stream().filter(call -> call.endsWith("call/actualStatus")).count() > asked));
    }

    @Test
    public void unreadTicketsShowOnHomeAndMore() throws Exception {
        Activity home = new AppSession().signInToMain();
        // The open ticket has one reply the user has not read.
        assertTrue(AppSession.until(() -> home.getWindow().getDecorView().findViewById(R.id.tv_new_reports_count) != null
                && "1".contentEquals(((TextView) home.getWindow().getDecorView().findViewById(R.id.tv_new_reports_count)).getText())));
        assertEquals("1", AppSession.shownText(home.getWindow().getDecorView().findViewById(R.id.tv_new_reports_count)));
        ViewGroup navigation = home.findViewById(R.id.navigation);
        View more = null;
        // Bottom navigation items are matched by the MenuItem in their tag against the More
        // action's id. The last match wins, and more stays null when nothing matches.
        for (int i = 0; i < navigation.getChildCount(); i++) {
            if (navigation.getChildAt(i).getTag() instanceof MenuItem && ((MenuItem) navigation.getChildAt(i).getTag()).getItemId() == R.id.action_more) {
                more = navigation.getChildAt(i);
            }
        }
        // The alert icon on More is visible, the second place an unread reply shows.
        assertTrue(more.findViewById(R.id.iv_alert).isShown());
    }

    @Test
    public void theIpCameraOfferShowsWhenSettingsAskForIt() throws Exception {
        AppSession session = new AppSession();
        Activity pin = session.returnToApp(101, 301);
        // The flag is set after the PIN screen opens but before the PIN is entered, so it is
        // already set when MainActivity starts.
        Settings.INSTANCE.setShouldShowIpFullBanner(true);
        session.typePin(pin, AppSession.PIN);
        session.next(pin);
        FragmentActivity main = null;
        // The last MainActivity the launcher started is the one kept.
        for (ActivityController<? extends Activity> screen : session.launcher.started()) {
            if (screen.get() instanceof MainActivity) main = (FragmentActivity) screen.get();
        }
        FragmentManager fragments = main.getSupportFragmentManager();
        // The offer is a dialog fragment tagged with its class name.
        assertTrue(AppSession.until(() -> fragments.findFragmentByTag(IpCameraBannerDialog.class.getName()) != null));
        android.app.Dialog offer = ((DialogFragment) fragments.findFragmentByTag(IpCameraBannerDialog.class.getName())).getDialog();
        // The offer is the available campaign 1: its discount and both prices.
        assertTrue(AppSession.until(() -> ((TextView) offer.findViewById(R.id.tv_descr)).getText().toString().contains("30%")));
        assertTrue(AppSession.shownText(offer.findViewById(R.id.tv_descr)).contains("30%"));
        assertEquals("6990 ₽ 4990 ₽", AppSession.shownText(offer.findViewById(R.id.tv_price)));
        assertEquals("IP camera", AppSession.shownText(offer.findViewById(R.id.tv_title)));
        // Showing the offer clears the flag.
        assertTrue(!Settings.INSTANCE.getShouldShowIpFullBanner());
    }
}
