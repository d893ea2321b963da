/*
 * Drives a signed-in session into a server failure and checks how the connection error screen
 * recovers. The fake server is switched to failing only after the edit action is tapped, so the
 * first row's remove tap is the request that meets the failure. That tap must open
 * ConnectionErrorActivity, which has already sent a ping and stays open. Once failing is turned
 * off and time is run ahead, the screen must finish with RESULT_OK.
 */
package com.dordatec.gulfstream.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A server that fails opens the connection error screen, which pings until the server answers and then returns. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionErrorTest {

    /**
     * A new fake server comes with each test instance; its recorded calls and its failing switch
     * are reached through get().
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aServerFailureBlocksUntilThePingAnswers() throws Exception {
        AppSession session = new AppSession();
        Activity objects = session.signIn();
        AppSession.tap(objects.findViewById(R.id.action_edit));
        backend.get().setFailing(true);
        AppSession.tap(((RecyclerView) objects.findViewById(R.id.rv_items)).getChildAt(0).findViewById(R.id.btn_remove));
        Activity error = session.next(objects);
        assertTrue(String.valueOf(error), error instanceof ConnectionErrorActivity);
        assertTrue(backend.get().calls.contains("POST misc/ping"));
        assertFalse(error.isFinishing());

        backend.get().setFailing(false);
        // idleFor moves the main looper's clock sixteen seconds ahead without real waiting, which
        // gives the screen's later pings time to reach the now-answering server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        AppSession.idle();

        assertTrue(error.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(error).getResultCode());
    }
}
