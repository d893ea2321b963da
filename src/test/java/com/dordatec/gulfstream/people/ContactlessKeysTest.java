/*
 * Tests the contactless key screens reached from More: turning a key off through the panel's
 * operation, renaming it and choosing a colour, and a busy panel refusing the change. Each test
 * opens More through MoreTab, taps into a key's screen, then checks the key's record in the
 * backend together with the switch and labels on screen. The backend's state is edited directly to
 * mark the panel busy, and the backend is switched to failing so that the key's colours cannot
 * load.
 */
package com.dordatec.gulfstream.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.ContactlessKeyFragment;
import com.dordatec.gulfstream.fragments.ContactlessKeysFragment;
import com.dordatec.gulfstream.models.devices.KeysStateHandler;
import com.dordatec.gulfstream.more.MoreTab;
import com.dordatec.gulfstream.screens.IBackPressed;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More › Keys: a key disabled through the panel's operation (polled to its end), renamed and recoloured; a busy panel's refusal. */
@RunWith(RobolectricTestRunner.class)
public class ContactlessKeysTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void disableRenameAndRecolour() throws Exception {
        MoreTab more = new MoreTab().open();
        // Position 0 is the key stored as record 1 of contactlessKeys, as the record checks below
        // show.
        Fragment key = openKey(more, 0);

        toggle(key);
        android.widget.TextView state = key.getView().findViewById(R.id.tv_active);
        assertTrue(AppSession.until(() -> AppSession.shows(state, key.getString(R.string.key_is_inactive))));
        // The key's operation is the panel's last one (Home's own operations come first).
        com.google.gson.JsonArray operations = backend.get().state().getAsJsonArray("operations");
        // The id's JsonElement goes into the URL as Gson prints it, which matches the poll's path
        // for a numeric id.
        String poll = "GET transmitters/call/" + operations.get(operations.size() - 1).getAsJsonObject().get("id") + "/info";
        assertTrue(backend.get().calls.contains(poll));
        // The stored record and the switch must both read disabled once the operation has ended.
        assertFalse(backend.get().findById("contactlessKeys", 1).get("enabled").getAsBoolean());
        assertFalse(((CompoundButton) key.getView().findViewById(R.id.sw_active)).isChecked());

        ((EditText) key.getView().findViewById(R.id.et_name)).setText("Ingresso");
        // The colour at position 2 is expected to be stored as colorId 3.
        AppSession.tap(MoreTab.row(key.getView().findViewById(R.id.rv_colors), 2).findViewById(R.id.btn_color));
        ((IBackPressed) key).onBackPressed();
        AppSession.idle();
        MoreTab.waitFor(() -> more.current() instanceof ContactlessKeysFragment);
        JsonObject stored = backend.get().findById("contactlessKeys", 1);
        assertEquals("Ingresso", stored.get("name").getAsString());
        assertEquals(3, stored.get("colorId").getAsInt());
        assertTrue(more.current() instanceof ContactlessKeysFragment);
    }

    /** When the colours can't be loaded, a renamed key is still saved, with its own colour. */
    @Test
    public void keyIsRenamedWhenItsColoursCannotBeLoaded() throws Exception {
        MoreTab more = new MoreTab().open();
        RecyclerView keys = more.tap(R.id.btn_contactless_keys).getView().findViewById(R.id.rv_keys);
        // Row 1 is the key stored as record 2.
        android.view.View row = MoreTab.row(keys, 1);
        // The server fails only while the key's screen opens, so its colours fail to load and a
        // snackbar shows; failing is switched off before the save.
        backend.get().setFailing(true);
        AppSession.tap(row);
        Fragment key = more.current();
        MoreTab.waitFor(() -> MoreTab.snackbar(more.main) != null);
        AppSession.idle();
        backend.get().setFailing(false);

        // The connection error screen that the server's error opens is not followed: the key's screen stays under it.
        ((EditText) key.getView().findViewById(R.id.et_name)).setText("Garage");
        ((IBackPressed) key).onBackPressed();
        AppSession.idle();
        MoreTab.waitFor(() -> more.current() instanceof ContactlessKeysFragment);
        JsonObject stored = backend.get().findById("contactlessKeys", 2);
        // The key keeps colorId 2, its own, since no colour list loaded to choose from.
        assertEquals("Garage 2", stored.get("name").getAsString() + " " + stored.get("colorId").getAsInt());
    }

    /** A busy panel fails the operation: the key keeps its state, the app says the server is busy and ends the wait. */
    @Test
    public void busyPanelRefusesTheChange() throws Exception {
        MoreTab more = new MoreTab().open();
        Fragment key = openKey(more, 1);
        com.dordatec.gulfstream.backend.StandInBackend stand = backend.get();
        // Marks the first panel of the first object of the first agreement as busy, after the
        // key's screen is already open.
        stand.state().getAsJsonArray("agreements").get(0).getAsJsonObject().getAsJsonArray("objects").get(0).getAsJsonObject()
                .getAsJsonArray("Panels").get(0).getAsJsonObject().addProperty("busy", true);

        toggle(key);
        MoreTab.waitFor(() -> MoreTab.snackbar(more.main) != null);
        assertFalse(stand.findById("contactlessKeys", 2).get("enabled").getAsBoolean());
        // The app's in-progress flag for key operations must be cleared once the refusal arrives,
        // so the wait ends.
        assertFalse(KeysStateHandler.keysStateInProgress());
        // MoreTab.snackbar yields the snackbar's text, which must be the server-busy string.
        assertEquals(key.getString(R.string.server_is_busy), MoreTab.snackbar(more.main));
        assertFalse(((CompoundButton) key.getView().findViewById(R.id.sw_active)).isChecked());
    }

    private static Fragment openKey(MoreTab more, int position) throws Exception {
        Fragment keys = more.tap(R.id.btn_contactless_keys);
        assertTrue(keys instanceof ContactlessKeysFragment);
        RecyclerView list = keys.getView().findViewById(R.id.rv_keys);
        AppSession.tap(MoreTab.row(list, position));
        assertTrue(more.current() instanceof ContactlessKeyFragment);
        return more.current();
    }

    /** Flips the key's switch and confirms; lets the operation and its poll answer. */
    private static void toggle(Fragment key) throws InterruptedException {
        AppSession.tap(key.getView().findViewById(R.id.sw_active));
        // android.R.id.button1 is the dialog's positive button, which confirms the change.
        MoreTab.tapDialog(android.R.id.button1);
        AppSession.idle();
    }
}
