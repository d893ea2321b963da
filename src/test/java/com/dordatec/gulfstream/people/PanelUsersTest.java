/*
 * Walks the panel-user screens through the whole life of a new user, reading results from the
 * backend's transmitterUsers array through stored(id). The add screen opens from the button in the
 * list's third row. The new user, id 3, is then renamed and given a new code through an editing
 * screen closed by back press, and finally deleted through a confirmation dialog. Each backend
 * change is awaited with waitFor before asserting, because the app's requests finish
 * asynchronously.
 */
package com.dordatec.gulfstream.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.systemusers.AddUserFragment;
import com.dordatec.gulfstream.fragments.systemusers.UserFragment;
import com.dordatec.gulfstream.fragments.systemusers.UsersFragment;
import com.dordatec.gulfstream.more.MoreTab;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More › Users: the panel's users with its restrictions; add, rename, change the code, delete. */
@RunWith(RobolectricTestRunner.class)
public class PanelUsersTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void addRenameRecodeAndDelete() throws Exception {
        MoreTab more = new MoreTab().open();
        Fragment users = more.tap(R.id.btn_users);
        assertTrue(users instanceof UsersFragment);
        RecyclerView list = users.getView().findViewById(R.id.rv_items);
        // There are three rows at first, and row 2 holds the add button; after the add there are
        // four, and row 2 holds the new user's item.
        MoreTab.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());

        AppSession.tap(MoreTab.row(list, 2).findViewById(R.id.btn_add));
        Fragment add = more.current();
        assertTrue(add instanceof AddUserFragment);
        // A three-digit code is refused: the code field shows an error and no POST
        // transmitter-users call is logged.
        fill(add, "Luca", "123", "123");
        AppSession.tap(add.getView().findViewById(R.id.action_done));
        assertNotNull(((TextInputLayout) add.getView().findViewById(R.id.il_code)).getError());
        assertFalse(backend.get().calls.contains("POST transmitter-users"));
        // Four digits pass the check, and the user is created in the backend with id 3.
        fill(add, "Luca", "9876", "9876");
        AppSession.tap(add.getView().findViewById(R.id.action_done));
        // stored returns null until the new user exists, so this waits for the create request to
        // land.
        MoreTab.waitFor(() -> stored(3) != null);
        assertEquals("9876", stored(3).get("code").getAsString());
        assertTrue(more.current() instanceof UsersFragment);
        RecyclerView updated = more.current().getView().findViewById(R.id.rv_items);
        // The list reloads after the add, so its rows are counted on the fragment that is current
        // now.
        MoreTab.waitFor(() -> updated.getAdapter().getItemCount() == 4);
        assertEquals(4, updated.getAdapter().getItemCount());

        AppSession.tap(MoreTab.row(updated, 2).findViewById(R.id.btn_item));
        Fragment user = more.current();
        assertTrue(user instanceof UserFragment);
        AppSession.tap(user.getView().findViewById(R.id.btn_name));
        // The edit screen saves its field on back press, so setting the text and pressing back is
        // the whole rename.
        more.answer(edit -> {
            ((EditText) edit.findViewById(R.id.et_field)).setText("Luca B.");
            edit.onBackPressed();
        });
        MoreTab.waitFor(() -> "Luca B.".equals(stored(3).get("name").getAsString()));
        assertEquals("Luca B.", stored(3).get("name").getAsString());
        // The user screen also shows the new name without being reopened.
        assertEquals("Luca B.", MoreTab.text(user, R.id.tv_name));

        AppSession.tap(user.getView().findViewById(R.id.btn_code));
        more.answer(edit -> {
            ((EditText) edit.findViewById(R.id.et_field)).setText("12345");
            ((EditText) edit.findViewById(R.id.et_confirm)).setText("12345");
            // Five digits are refused, so the screen stays open; the four-digit code set next is
            // accepted and stored.
            edit.onBackPressed();
            assertFalse(edit.isFinishing());
            ((EditText) edit.findViewById(R.id.et_field)).setText("5555");
            ((EditText) edit.findViewById(R.id.et_confirm)).setText("5555");
            edit.onBackPressed();
        });
        MoreTab.waitFor(() -> "5555".equals(stored(3).get("code").getAsString()));
        assertEquals("5555", stored(3).get("code").getAsString());

        AppSession.tap(user.getView().findViewById(R.id.btn_delete));
        // Confirms the deletion with the dialog's positive button.
        MoreTab.tapDialog(android.R.id.button1);
        MoreTab.waitFor(() -> stored(3) == null);
        assertEquals(null, stored(3));
        assertTrue(more.current() instanceof UsersFragment);
    }

    /**
     * Linear search by id; it returns null when no entry matches, which the waits use to detect
     * both creation and deletion.
     */
    private JsonObject stored(int id) {
        for (JsonElement user : backend.get().state().getAsJsonArray("transmitterUsers")) {
            if (user.getAsJsonObject().get("id").getAsInt() == id) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Fills the name, code and confirmation fields; the add screen validates them only when done
     * is tapped.
     */
    private static void fill(Fragment add, String name, String code, String confirm) {
        ((EditText) add.getView().findViewById(R.id.et_name)).setText(name);
        ((EditText) add.getView().findViewById(R.id.et_code)).setText(code);
        ((EditText) add.getView().findViewById(R.id.et_confirm_code)).setText(confirm);
    }
}
