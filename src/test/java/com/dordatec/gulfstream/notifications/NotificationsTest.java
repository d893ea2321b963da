package com.dordatec.gulfstream.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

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
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** More › Notifications: the switches per event type group, and the recent notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Rule
    public final Backend backend = new Backend();

    /** Opens More › Notifications on the main screen and returns its page of this type. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T openNotifications(Activity main, Class<T> page) throws Exception {
        AppSession.selectTab(main, R.id.action_more);
        AppSession.tabFragment(main).getView().findViewById(R.id.btn_notifications).performClick();
        AppSession.idle();
        Fragment notifications = AppSession.tabFragment(main);
        assertTrue(notifications instanceof NotificationsFragment);
        for (Fragment fragment : notifications.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The row at this position of the list, bound as the list binds it. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void switchingAnEventTypeOffIsSaved() throws Exception {
        Activity main = new AppSession().signInToMain();
        NotifSettingsFragment settings = openNotifications(main, NotifSettingsFragment.class);
        AppSession.idle();
        RecyclerView list = settings.getView().findViewById(R.id.rv_items);
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("Inserimenti", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());

        CompoundButton toggle = first.itemView.findViewById(R.id.sw_notif);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        AppSession.idle();

        JsonObject saved = backend.get().state().getAsJsonObject("notifications").getAsJsonArray("101").get(0).getAsJsonObject();
        assertFalse(saved.get("enabled").getAsBoolean());
        assertTrue(backend.get().state().getAsJsonObject("notifications").getAsJsonArray("101").get(1).getAsJsonObject().get("enabled").getAsBoolean());

        // The row under the switches opens the instructions on priority notifications.
        for (int i = 0; i < list.getChildCount(); i++) {
            View priority = list.getChildAt(i).findViewById(R.id.btn_priority);
            if (priority != null) priority.performClick();
        }
        AppSession.idle();
        Fragment instructions = AppSession.tabFragment(main);
        assertTrue(String.valueOf(instructions), instructions instanceof NotifInstructionFragment);
        assertTrue(((RecyclerView) instructions.getView().findViewById(R.id.rv_items)).getAdapter().getItemCount() >= 2);
    }

    @Test
    public void turningOnATypeWhosePeripheralIsMissingOffersToOrderIt() throws Exception {
        backend.get().state().getAsJsonObject("notifications").getAsJsonArray("default").get(2).getAsJsonObject().addProperty("supported", true);
        Activity main = new AppSession().signInToMain();
        RecyclerView list = openNotifications(main, NotifSettingsFragment.class).getView().findViewById(R.id.rv_items);
        assertTrue(AppSession.until(() -> list.getAdapter().getItemCount() == 5));
        RecyclerView.ViewHolder video = row(list, 2);
        assertEquals("Video", ((TextView) video.itemView.findViewById(R.id.tv_name)).getText().toString());

        video.itemView.findViewById(R.id.sw_notif).performClick();
        AppSession.idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppSession.idle();
        assertTrue(String.valueOf(AppSession.tabFragment(main)), AppSession.tabFragment(main) instanceof DeviceOrderFragment);
    }

    @Test
    public void recentNotificationsListThoseOfTheObject() throws Exception {
        Activity main = new AppSession().signInToMain();
        NotifHistoryManager.INSTANCE.removeData(101);
        NotifHistoryManager.INSTANCE.addNewItem(101, 301, "Allarme", "Intrusione in Ingresso");
        NotifHistoryManager.INSTANCE.addNewItem(102, 302, "Ufficio", "Altro oggetto");

        NotifHistoryFragment recent = openNotifications(main, NotifHistoryFragment.class);
        AppSession.idle();
        RecyclerView list = recent.getView().findViewById(R.id.rv_items);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Allarme", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }
}
