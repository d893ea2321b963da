/*
 * Walks through registration on the login screen's second tab. After the tab tap, the form
 * fragment is found among the support fragments. The test then runs the pager until the form
 * reaches the window's left edge, and fills in the name, the email and both passwords. The hint
 * button must open a screen with the password rule, which is finished to come back. The register
 * button must then open PinCodeActivity, with the new login in Settings' user and the email among
 * the fake server's users.
 */
package com.dordatec.gulfstream.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.RegistrationFragment;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.PinCodeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering on the login screen's second tab, then on to PIN creation as after log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void registerAddsTheUserAndOpensPinCreation() throws Exception {
        AppSession session = new AppSession();
        // The cast is needed for getSupportFragmentManager; the login screen must be a
        // FragmentActivity.
        FragmentActivity login = (FragmentActivity) session.start();
        TabLayout tabs = login.findViewById(R.id.tab_layout);
        AppSession.tap(tabs.getTabAt(1).view);
        // The form is taken from the fragment manager by type. findFirst().get() throws, failing
        // the test, when no RegistrationFragment was added.
        View form = login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RegistrationFragment).findFirst().get().getView();
        // The pager slides the form in, a step each drawn frame (Robolectric draws none: the test runs
        // the pager's step); the user fills the form once it has come to the window's left edge.
        View pager = login.findViewById(R.id.viewpager);
        int[] at = new int[2];
        // Each poll runs one step of the pager's scroller by hand and then reads the form's
        // position in window coordinates; at[0] is its x.
        assertTrue(AppSession.until(() -> {
            pager.computeScroll();
            form.getLocationInWindow(at);
            return at[0] == 0;
        }));
        ((EditText) form.findViewById(R.id.et_name)).setText("Anna Bianchi");
        ((EditText) form.findViewById(R.id.et_email)).setText("anna.bianchi@mail.example");
        ((EditText) form.findViewById(R.id.et_pass)).setText("Secret456");
        ((EditText) form.findViewById(R.id.et_confirm_pass)).setText("Secret456");
        AppSession.tap(form.findViewById(R.id.btn_hint));
        Activity hint = session.next(login);
        assertEquals("At least 6 characters, no spaces", AppSession.shownText(hint.findViewById(R.id.tv_hint)));
        // Finishing the hint screen returns to the login screen, so the register tap and the
        // next() after it are made from there.
        hint.finish();
        AppSession.tap(form.findViewById(R.id.btn_register));
        Activity next = session.next(login);

        assertTrue(String.valueOf(next), next instanceof PinCodeActivity);
        // The login stored in Settings must be the typed email.
        assertEquals("anna.bianchi@mail.example", Settings.INSTANCE.getUser().getLogin());
        // The whole users array is searched as text, so the email passes whichever field holds it.
        assertTrue(backend.get().state().get("users").toString().contains("anna.bianchi@mail.example"));
    }
}
