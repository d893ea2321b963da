package com.dordatec.gulfstream.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.EventsAdapter;
import com.dordatec.gulfstream.fragments.EventsFragment;
import com.dordatec.gulfstream.models.events.EventsFilter;
import com.gallarix.decorations.EmptyDecoration;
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

    private static EventsAdapter adapter(RecyclerView list) {
        return (EventsAdapter) list.getAdapter();
    }

    @Test
    public void homeShowsTheRecentEventsAndTheHistoryPagesAndFilters() throws Exception {
        Activity home = new AppSession().signInToMain();
        AppSession.idle();
        RecyclerView recent = home.findViewById(R.id.rv_items);
        assertEquals(15, adapter(recent).getItems().size());

        home.findViewById(R.id.btn_events_history).performClick();
        AppSession.idle();
        Fragment history = AppSession.tabFragment(home);
        assertTrue(history instanceof EventsFragment);
        RecyclerView list = history.getView().findViewById(R.id.rv_events);
        assertEquals(15, adapter(list).getItems().size());
        list.scrollToPosition(14);
        AppSession.idle();
        assertEquals(18, adapter(list).getItems().size());

        EventsFilter onlyVideo = new EventsFilter();
        onlyVideo.getTypes().add(24);
        history.onActivityResult(32, Activity.RESULT_OK, new Intent().putExtra("model", onlyVideo));
        AppSession.idle();
        assertEquals(0, adapter(list).getItems().size());
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof EmptyDecoration) {
                TextView message = ((EmptyDecoration) list.getItemDecorationAt(i)).getView().findViewById(R.id.tv_message);
                assertEquals(home.getString(R.string.find_no_events), message.getText().toString());
                return;
            }
        }
        throw new AssertionError("no empty state");
    }

    @Test
    public void aRecentIpCameraAlertShowsTheMotionBanner() throws Exception {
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
        alert.addProperty("date", System.currentTimeMillis() / 1000 - 120);
        alert.addProperty("caption", "Movimento");
        backend.get().state().getAsJsonArray("events").add(alert);

        Activity home = new AppSession().signInToMain();
        AppSession.idle();

        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_motion).getVisibility());
        assertTrue(backend.get().calls.contains("GET events/by-transmitter/301"));
    }
}
