/*
 * Exercises the login form against the fake server. A right login lands on PinCodeActivity with a
 * user token stored in Settings. Entering the PIN twice then creates it and opens ObjectsActivity.
 * A wrong password returns no next screen, shows the server's message under the password field and
 * stores no token. An empty login is stopped on the device: the email field shows an error, and
 * the fake server's call count stays the same.
 */
package com.dordatec.gulfstream.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.textfield.TextInputLayout;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.PinCodeActivity;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in from the login screen, then creating the PIN. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void logInThenCreatePinOpensTheObjectsList() throws Exception {
        AppSession session = new AppSession();
        // logIn returns the screen the login leads to, or null when the app stays on the login
        // screen; the two failure tests rely on the null.
        Activity pinScreen = session.logIn(session.start(), AppSession.LOGIN, AppSession.PASSWORD);

        assertTrue(String.valueOf(pinScreen), pinScreen instanceof PinCodeActivity);
        assertNotNull(Settings.INSTANCE.getUserToken());

        // The first entry only records the PIN; the second, matching it, completes creation and
        // returns the screen it opens.
        session.enterPin(pinScreen, AppSession.PIN);
        Activity objects = session.enterPin(pinScreen, AppSession.PIN);

        assertTrue(String.valueOf(objects), objects instanceof ObjectsActivity);
        assertEquals(AppSession.PIN, Settings.INSTANCE.getPinCode());
    }

    @Test
    public void wrongPasswordShowsTheServersFieldErrorAndStays() throws Exception {
        AppSession session = new AppSession();
        Activity login = session.start();

        assertNull(session.logIn(login, AppSession.LOGIN, "Wrong1234"));
        // shows checks that the text is visible on the password layout, not only set on it.
        assertTrue(AppSession.shows(login.findViewById(R.id.il_pass), "Wrong password"));
        assertNull(Settings.INSTANCE.getUserToken());
    }

    @Test
    public void emptyLoginShowsTheFieldErrorAndSendsNothing() throws Exception {
        AppSession session = new AppSession();
        Activity login = session.start();
        // The count is taken after start, so only requests caused by the login attempt could
        // change it.
        int before = backend.get().calls.size();

        assertNull(session.logIn(login, "", AppSession.PASSWORD));
        CharSequence error = ((TextInputLayout) login.findViewById(R.id.il_email)).getError();
        // Any error text passes, as long as one is set and the email layout actually shows it.
        assertTrue(String.valueOf(error), error != null && AppSession.shows(login.findViewById(R.id.il_email), error.toString()));
        assertEquals(before, backend.get().calls.size());
    }
}
