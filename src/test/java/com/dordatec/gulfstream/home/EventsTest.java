/*
 * Robolectric checks of the event lists against the Backend rule's data. They cover the recent
 * events on Home, the paged history and its group filter, the motion banner after a recent camera
 * alert, and a reload requested through MainFragment's needEventsRefresh flag. Lists are read
 * through EventsAdapter's items rather than their drawn rows, since RecyclerView lays out only
 * what fits; row finds a filter group by the text its row shows. The expectations rest on the
 * server data's counts: 15 events per page, 18 after the next page, and 6 of type 3.
 */
package com.dordatec.gulfstream.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.EventsAdapter;
import com.dordatec.gulfstream.fragments.EventsFragment;
import com.dordatec.gulfstream.fragments.MainFragment;
import com.dordatec.gulfstream.models.events.Event;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The panel's events: the recent ones on Home, the history a page at a time, and its filter. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * The cast holds because both the recent list and the history use EventsAdapter.
     */
    private static EventsAdapter adapter(RecyclerView list) {
        return (EventsAdapter) list.getAdapter();
    }

    @Test
    public void homeShowsTheRecentEventsAndTheHistoryPagesAndFilters() throws Exception {
        Activity home = new AppSession().signInToMain();
        AppSession.idle();
        RecyclerView recent = home.findViewById(R.id.rv_items);
        assertEquals(15, adapter(recent).getItems().size());
        assertTrue(AppSession.shows(recent, "Inserimento / Ingresso"));

        // The devices block heads the list; its history button leads to the history.
        AppSession.tap(recent.getChildAt(0).findViewById(R.id.btn_events_history));
        Fragment history = AppSession.tabFragment(home);
        assertTrue(history instanceof EventsFragment);
        assertTrue(AppSession.shows(history.getView().findViewById(R.id.toolbar), "Events history"));
        RecyclerView list = history.getView().findViewById(R.id.rv_events);
        assertEquals(15, adapter(list).getItems().size());
        // Scrolling to the last of the 15 loaded rows loads the next page; 3 more events make 18.
        list.scrollToPosition(14);
        AppSession.idle();
        assertEquals(18, adapter(list).getItems().size());

        // The filter: alarms only (every group starts picked), applied from the list's end.
        AppSession.tap(history.getView().findViewById(R.id.toolbar).findViewById(R.id.action_filter));
        Fragment filter = AppSession.tabFragment(home);
        RecyclerView groups = filter.getView().findViewById(R.id.rv_items);
        assertTrue(AppSession.until(() -> row(groups, "Video") != null));
        // Each tap toggles a group off. The groups left picked decide the six events expected
        // below.
        AppSession.tap(row(groups, "Inserimenti").findViewById(R.id.btn_select));
        AppSession.tap(row(groups, "Video").findViewById(R.id.btn_select));
        // The apply button sits after the last group and exists only once laid out, so the list is
        // scrolled to its end first.
        groups.scrollToPosition(groups.getAdapter().getItemCount() - 1);
        AppSession.idle();
        AppSession.tap(groups.findViewById(R.id.btn_apply));

        // Back on the history, its view made anew.
        assertTrue(AppSession.until(() -> AppSession.tabFragment(home) instanceof EventsFragment
                && adapter(AppSession.tabFragment(home).getView().findViewById(R.id.rv_events)).getItems().size() == 6));
        // Read again from the current tab fragment, because applying the filter rebuilt the
        // history's view and the earlier list reference is stale.
        RecyclerView filtered = AppSession.tabFragment(home).getView().findViewById(R.id.rv_events);
        for (Event event : adapter(filtered).getItems()) {
            // Every event left after filtering has type 3.
            assertEquals(3, event.getType());
        }
        assertTrue(AppSession.shows(filtered, "Allarme intrusione"));
    }

    /** The filter's row of this event group, or null. */
    private static View row(RecyclerView groups, String name) {
        // Only laid-out children with a select button are searched, so rows without one never
        // match. The result is null while the group is off screen, which is why callers wait with
        // until.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (groups.getChildAt(i).findViewById(R.id.btn_select) != null && AppSession.shows(groups.getChildAt(i), name)) {
                return groups.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aRecentIpCameraAlertShowsTheMotionBanner() throws Exception {
        // Each number is added to the panel's capabilities and, as an entry with that id, to the
        // server's operation types. This happens before sign-in so the app loads it.
        for (int type : new int[]{30, 403}) {
            ArmTest.panel(backend, 301).getAsJsonArray("capabilities").add(type);
            JsonObject operation = new JsonObject();
            operation.addProperty("id", type);
            backend.get().state().getAsJsonArray("operationTypes").add(operation);
        }
        JsonObject alert = new JsonObject();
        alert.addProperty("id", 6001);
        alert.addProperty("panelId", 301);
        alert.addProperty("type", 24);
        // The date is in seconds and lies two minutes back, so the alert counts as recent.
        alert.addProperty("date", System.currentTimeMillis() / 1000 - 120);
        alert.addProperty("caption", "Movimento");
        backend.get().state().getAsJsonArray("events").add(alert);

        Activity home = new AppSession().signInToMain();
        AppSession.idle();

        assertTrue(AppSession.shownText(home.findViewById(R.id.tv_motion)).length() > 0);
        // Home fetched the panel's events through its by-transmitter request.
        assertTrue(backend.get().calls.contains("GET events/by-transmitter/301"));
    }

    @Test
    public void anotherScreensRefreshRequestReloadsTheRecentEvents() throws Exception {
        new AppSession().signInToMain();
        AppSession.idle();
        // Counts on a copy of the call log, so requests logged meanwhile cannot disturb the
        // stream.
        java.util.function.LongSupplier eventCalls = () ->
                java.util.List.copyOf(backend.get().calls).stream().filter("GET events/by-transmitter/301"::equals).count();
        long before = eventCalls.getAsLong();
        // Setting the flag from outside is how another screen asks for a refresh; Home answers
        // with a new events request.
        MainFragment.Companion.getNeedEventsRefresh().setValue(true);
        assertTrue("no new events request", AppSession.until(() -> eventCalls.getAsLong() > before));
        AppSession.idle();
        // Home resets the flag to false once it has reloaded.
        assertFalse(MainFragment.Companion.getNeedEventsRefresh().getValue());
    }
}
