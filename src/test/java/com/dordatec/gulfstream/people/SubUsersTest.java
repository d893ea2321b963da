/*
 * Goes through the sub-user list from the More tab in one test whose steps build on each other.
 * The entry at position 0 changes after each step, so every step reopens position 0. The first
 * request is accepted with one extra permission switched on, and the next request is declined. The
 * first existing sub-user then gets a different permission set and is finally revoked. Every step
 * is checked both in the backend records and in the list's item count.
 */
package com.dordatec.gulfstream.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.SubUserFragment;
import com.dordatec.gulfstream.fragments.SubUsersFragment;
import com.dordatec.gulfstream.more.MoreTab;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More › Sub-users: access requests accepted with permission groups or declined; a sub-user's groups edited, then revoked. */
@RunWith(RobolectricTestRunner.class)
public class SubUsersTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void acceptDeclineEditAndRevoke() throws Exception {
        MoreTab more = new MoreTab().open();
        assertTrue(more.tap(R.id.btn_sub_users) instanceof SubUsersFragment);
        // Four rows at first, made of requests, sub-users and the footer, in the order items()
        // describes.
        MoreTab.waitFor(() -> items(more).getAdapter().getItemCount() == 4);
        assertEquals(4, items(more).getAdapter().getItemCount());

        Fragment request = open(more, 0);
        assertEquals("Paolo Bianchi", MoreTab.text(request, R.id.tv_user_name));
        // With permission row 1 switched on, the accepted sub-user 502 is expected to hold groups
        // [1,2].
        toggle(request, 1);
        AppSession.tap(request.getView().findViewById(R.id.btn_confirm));
        // findById returns null until the sub-user is created, so the null check comes first;
        // without it the wait would throw on the missing record.
        MoreTab.waitFor(() -> backend.get().findById("subUsers", 502) != null && backend.get().findById("subUsers", 502).getAsJsonArray("groups").size() == 2);
        JsonObject accepted = backend.get().findById("subUsers", 502);
        assertEquals("[1,2]", accepted.getAsJsonArray("groups").toString());
        // Accepting turns a request into a sub-user, so the row count stays at four.
        MoreTab.waitFor(() -> items(more).getAdapter().getItemCount() == 4);
        assertEquals(4, items(more).getAdapter().getItemCount());

        Fragment declined = open(more, 0);
        assertEquals("Sara Verdi", MoreTab.text(declined, R.id.tv_user_name));
        AppSession.tap(declined.getView().findViewById(R.id.btn_delete));
        MoreTab.tapDialog(android.R.id.button1);
        // Declining keeps the request record and sets its status to 2; the check runs straight
        // after the dialog, before the list is awaited.
        assertEquals(2, backend.get().findById("subUserRequests", 602).get("status").getAsInt());
        MoreTab.waitFor(() -> items(more).getAdapter().getItemCount() == 3);
        assertEquals(3, items(more).getAdapter().getItemCount());

        Fragment subUser = open(more, 0);
        assertEquals("Giulia Rossi", MoreTab.text(subUser, R.id.tv_user_name));
        // Toggling permission row 2 is expected to change sub-user 501's groups to [1,3], saved
        // through the toolbar's save action.
        toggle(subUser, 2);
        AppSession.tap(subUser.getView().findViewById(R.id.action_save));
        // The second element is checked too, so a two-group list that lacks group 3 does not end
        // the wait.
        MoreTab.waitFor(() -> backend.get().findById("subUsers", 501).getAsJsonArray("groups").size() == 2
                && backend.get().findById("subUsers", 501).getAsJsonArray("groups").get(1).getAsInt() == 3);
        assertEquals("[1,3]", backend.get().findById("subUsers", 501).getAsJsonArray("groups").toString());

        subUser = open(more, 0);
        AppSession.tap(subUser.getView().findViewById(R.id.btn_delete));
        MoreTab.tapDialog(android.R.id.button1);
        // Revoking removes the sub-user record outright, unlike a declined request, whose record
        // stays.
        assertEquals(null, backend.get().findById("subUsers", 501));
        MoreTab.waitFor(() -> items(more).getAdapter().getItemCount() == 2);
        assertEquals(2, items(more).getAdapter().getItemCount());
    }

    /** The list: access requests, then sub-users, then its footer. */
    private static RecyclerView items(MoreTab more) {
        return more.current().getView().findViewById(R.id.rv_sub_users);
    }

    /**
     * Requests and sub-users both open a SubUserFragment, which is asserted before the screen is
     * returned.
     */
    private static Fragment open(MoreTab more, int position) throws InterruptedException {
        AppSession.tap(MoreTab.row(items(more), position));
        Fragment screen = more.current();
        assertTrue(screen instanceof SubUserFragment);
        return screen;
    }

    /**
     * Taps the switch inside the permission row at the given position, not the row itself.
     */
    private static void toggle(Fragment screen, int position) throws InterruptedException {
        AppSession.tap(MoreTab.row(screen.getView().findViewById(R.id.rv_permissions), position).findViewById(R.id.sw_permission));
    }
}
