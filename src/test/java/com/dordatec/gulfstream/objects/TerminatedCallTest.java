/*
 * Signs into the main screen and stops every other started screen, as a phone would. It then
 * removes the user from agreement 101 in the backend and opens the contract-info screen through
 * navigation. The test checks that an agreements request followed and that a MainActivity intent
 * carrying notificationMessage was started with object 102 selected. MainScreenTest finishes the
 * check on that intent.
 */
package com.dordatec.gulfstream.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.FragmentKt;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A call from the main screen answered 2000 (a terminated contract) runs the agreements check,
 * which leaves the object: the app starts again on the object left, which says why.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminatedCallTest {

    /**
     * A new rule for each test method, holding the backend state changed below.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void code2000OnAMainScreenCallOpensTheObjectLeftWithTheMessage() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        // As on a phone, only the main screen is started: the guide closed, the screens under it stopped.
        for (ActivityController<? extends Activity> started : session.launcher.started()) {
            // Only screens at least STARTED are touched; pause runs before stop, as the lifecycle
            // order requires.
            if (started.get() != main && ((LifecycleOwner) started.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                started.pause().stop();
            }
        }
        // The first user id is dropped from agreement 101 after sign-in, so the next call answers
        // differently. The call count is then taken so that only later calls are checked.
        backend.get().findById("agreements", 101).getAsJsonArray("userIds").remove(0);
        int before = backend.get().calls.size();
        AppSession.selectTab(main, R.id.action_more);
        // MoreFragment hides the contract-info entry (GONE) on purpose: its click's code opens the screen.
        FragmentKt.findNavController(AppSession.tabFragment(main)).navigate(R.id.action_more_to_contractInfo);

        // A one-element array, because the lambda may only capture effectively final locals but
        // must hand the found intent out.
        Intent[] next = {null};
        assertTrue(AppSession.until(() -> {
            // Drains started intents until one carries notificationMessage; intents without it are
            // consumed and dropped.
            for (Intent started = shadowOf(main).getNextStartedActivity(); started != null && next[0] == null; started = shadowOf(main).getNextStartedActivity()) {
                next[0] = started.hasExtra("notificationMessage") ? started : null;
            }
            return next[0] != null;
        }));
        // Only the calls made after the change are searched, so an agreements request from sign-in
        // does not count.
        assertTrue(backend.get().calls.subList(before, backend.get().calls.size()).contains("GET agreements"));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(102, Settings.INSTANCE.getSelectedObjectId());
        MainScreenTest.terminatedOnTheMainThatStays(session, next[0]);
    }
}
