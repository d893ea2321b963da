/*
 * Checks the notifications area under More on the signed-in main screen. openNotifications, also
 * used by LeavingHomeTest, selects the More tab, opens Notifications and returns the child page of
 * the requested class. This lets a test reach the settings or history list directly. The tests
 * then tap switches and rows. They check either the backend's stored notifications for object 101
 * or the fragment the tab now shows.
 */
package com.dordatec.gulfstream.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.DeviceOrderFragment;
import com.dordatec.gulfstream.fragments.NotifHistoryFragment;
import com.dordatec.gulfstream.fragments.NotifInstructionFragment;
import com.dordatec.gulfstream.fragments.NotifSettingsFragment;
import com.dordatec.gulfstream.fragments.NotificationsFragment;
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager;
import com.dordatec.gulfstream.more.MoreTab;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More › Notifications: the switches per event type group, and the recent notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Rule
    public final Backend backend = new Backend();

    /** Opens More › Notifications on the main screen and returns its page of this type. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T openNotifications(Activity main, Class<T> page) throws Exception {
        AppSession.selectTab(main, R.id.action_more);
        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.btn_notifications));
        Fragment notifications = AppSession.tabFragment(main);
        assertTrue(notifications instanceof NotificationsFragment);
        for (Fragment fragment : notifications.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    public void switchingAnEventTypeOffIsSaved() throws Exception {
        Activity main = new AppSession().signInToMain();
        NotifSettingsFragment settings = openNotifications(main, NotifSettingsFragment.class);
        AppSession.idle();
        RecyclerView list = settings.getView().findViewById(R.id.rv_items);
        // Row 0 is the first event type, and its switch starts checked.
        View first = MoreTab.row(list, 0);
        assertEquals("Inserimenti", AppSession.shownText(first.findViewById(R.id.tv_name)));

        CompoundButton toggle = first.findViewById(R.id.sw_notif);
        assertTrue(toggle.isChecked());
        AppSession.tap(toggle);

        // Turning the first type off saves enabled false on entry 0 of object 101's list, while
        // entry 1 stays enabled, so only the tapped type changed.
        JsonObject saved = backend.get().state().getAsJsonObject("notifications").getAsJsonArray("101").get(0).getAsJsonObject();
        assertFalse(saved.get("enabled").getAsBoolean());
        assertTrue(backend.get().state().getAsJsonObject("notifications").getAsJsonArray("101").get(1).getAsJsonObject().get("enabled").getAsBoolean());

        // The row under the switches opens the instructions on priority notifications.
        AppSession.tap(MoreTab.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.btn_priority));
        Fragment instructions = AppSession.tabFragment(main);
        assertTrue(String.valueOf(instructions), instructions instanceof NotifInstructionFragment);
        RecyclerView sections = instructions.getView().findViewById(R.id.rv_items);
        assertTrue(sections.getAdapter().getItemCount() >= 2);
        // An opened section reads its text.
        AppSession.tap(MoreTab.row(sections, 0));
        // Tapping the first section opens it; AppSession.until waits for its text to be shown.
        assertTrue(AppSession.until(() -> AppSession.shows(sections, "Open Settings, Notifications, choose the app")));
    }

    @Test
    public void turningOnATypeWhosePeripheralIsMissingOffersToOrderIt() throws Exception {
        // Marks the third default type as supported before sign-in. The list then holds five rows,
        // with Video at row 2.
        backend.get().state().getAsJsonObject("notifications").getAsJsonArray("default").get(2).getAsJsonObject().addProperty("supported", true);
        Activity main = new AppSession().signInToMain();
        RecyclerView list = openNotifications(main, NotifSettingsFragment.class).getView().findViewById(R.id.rv_items);
        assertTrue(AppSession.until(() -> list.getAdapter().getItemCount() == 5));
        View video = MoreTab.row(list, 2);
        assertEquals("Video", AppSession.shownText(video.findViewById(R.id.tv_name)));

        // Turning Video on first shows a dialog. Confirming with the positive button opens the
        // device order page in the tab.
        AppSession.tap(video.findViewById(R.id.sw_notif));
        MoreTab.tapDialog(android.R.id.button1);
        assertTrue(String.valueOf(AppSession.tabFragment(main)), AppSession.tabFragment(main) instanceof DeviceOrderFragment);
    }

    @Test
    public void recentNotificationsListThoseOfTheObject() throws Exception {
        Activity main = new AppSession().signInToMain();
        // Object 101's history is cleared, then one item is added for 101 and one for 102. The
        // count of 1 shows that only 101's items are listed.
        NotifHistoryManager.INSTANCE.removeData(101);
        NotifHistoryManager.INSTANCE.addNewItem(101, 301, "Allarme", "Intrusione in Ingresso");
        NotifHistoryManager.INSTANCE.addNewItem(102, 302, "Ufficio", "Altro oggetto");

        NotifHistoryFragment recent = openNotifications(main, NotifHistoryFragment.class);
        // Tab 1 of the notifications page is the history.
        MoreTab.tab(AppSession.tabFragment(main), 1);
        RecyclerView list = recent.getView().findViewById(R.id.rv_items);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Allarme", AppSession.shownText(MoreTab.row(list, 0).findViewById(R.id.tv_title)));
    }
}
