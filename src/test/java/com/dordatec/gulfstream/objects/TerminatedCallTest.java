package com.dordatec.gulfstream.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A call from the main screen answered 2000 (a terminated contract) runs the agreements check, which leaves the object. */
@RunWith(RobolectricTestRunner.class)
public class TerminatedCallTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void code2000OnAMainScreenCallReturnsToTheLogin() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        // As on a phone, only the main screen is started: the guide closed, the screens under it stopped.
        for (ActivityController<? extends Activity> started : session.launcher.started()) {
            if (started.get() != main && ((LifecycleOwner) started.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                started.pause().stop();
            }
        }
        backend.get().findById("agreements", 101).getAsJsonArray("userIds").remove(0);
        int before = backend.get().calls.size();
        AppSession.selectTab(main, R.id.action_more);
        AppSession.tabFragment(main).getView().findViewById(R.id.btn_contract_info).performClick();

        Intent[] login = {null};
        assertTrue(AppSession.until(() -> {
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null && login[0] == null; next = shadowOf(main).getNextStartedActivity()) {
                login[0] = next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity.class.getName()) ? next : null;
            }
            return login[0] != null;
        }));
        assertEquals(main.getString(R.string.contract_is_terminated), login[0].getStringExtra("notificationMessage"));
        assertTrue(backend.get().calls.subList(before, backend.get().calls.size()).contains("GET agreements"));
    }
}
