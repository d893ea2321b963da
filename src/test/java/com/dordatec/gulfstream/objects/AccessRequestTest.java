/*
 * Adds a pending access request (status 0) listing user 1 to the backend state, signs in, and
 * finds the request's row in the objects list by scanning the adapter back from the end. The row
 * is scrolled into view and laid out before its holder is read. Its tap must start
 * AccessRequestActivity, which the launcher then follows so the description can be read.
 */
package com.dordatec.gulfstream.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ObjectsAdapter;
import com.dordatec.gulfstream.adapters.holders.ObjectHolder;
import com.dordatec.gulfstream.screens.objects.AccessRequestActivity;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's own access request awaiting the owner shows in the objects list and opens AccessRequestActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccessRequestTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void thePendingOwnRequestShowsAndOpensItsScreen() throws Exception {
        backend.get().state().getAsJsonArray("accessRequests").add(JsonParser.parseString(
                "{\"id\":7,\"agreement\":\"IT-000777\",\"status\":0,\"acceptor\":{\"name\":\"Anna Bianchi\"},\"userIds\":[1]}"));
        AppSession session = new AppSession();
        Activity objects = session.signIn();
        RecyclerView list = objects.findViewById(R.id.rv_items);
        // Waits for the list to reach three items, the count it has once the request has loaded
        // along with the rest.
        assertTrue(AppSession.until(() -> list.getAdapter().getItemCount() == 3));
        ObjectsAdapter items = (ObjectsAdapter) list.getAdapter();
        int position = items.getItemCount() - 1;
        // Steps back from the last position to the last one for which getRequest is non-null; the
        // loop depends on the request being in the list.
        while (items.getRequest(position) == null) {
            position--;
        }
        // Only laid-out rows have holders, so the list is scrolled and the looper idled before
        // findViewHolderForAdapterPosition, which could otherwise return null.
        list.scrollToPosition(position);
        AppSession.idle();
        ObjectHolder request = (ObjectHolder) list.findViewHolderForAdapterPosition(position);
        // isAgreement being false confirms that the holder is bound to the request and not to an
        // agreement.
        assertFalse(request.isAgreement());
        AppSession.tap(request.itemView.findViewById(R.id.cv_content));
        Intent shown = shadowOf(objects).getNextStartedActivity();
        assertEquals(AccessRequestActivity.class.getName(), shown.getComponent().getClassName());
        // follow creates the started screen so its text can be read; the description must include
        // the acceptor's name from the added JSON.
        Activity screen = session.launcher.follow(shown);
        assertTrue(AppSession.shownText(screen.findViewById(R.id.tv_description)).contains("Anna Bianchi"));
    }
}
