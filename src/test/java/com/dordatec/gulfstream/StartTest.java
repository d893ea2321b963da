/*
 * Checks the launch chain under the Backend rule. A launcher without screenshots starts the app,
 * and the test asserts that the first activity was the splash screen and the last was the login
 * screen, with two tabs and both the email and password fields present.
 */
package com.dordatec.gulfstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dordatec.gulfstream.screens.LoginActivity;
import com.dordatec.gulfstream.screens.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher and ends on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void startsFromTheLauncherAndEndsOnTheLoginScreen() throws Exception {
        // Screenshots are off, so this class needs no native graphics mode.
        AppLauncher launcher = new AppLauncher(false);
        Activity last = launcher.start();

        // started() keeps every screen in order, so index 0 is the first one shown.
        assertEquals(SplashActivity.class, launcher.started().get(0).get().getClass());
        // The message prints the last activity, or null, when the assertion fails.
        assertTrue(String.valueOf(last), last instanceof LoginActivity);
        TabLayout tabs = last.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertNotNull(last.findViewById(R.id.et_email));
        assertNotNull(last.findViewById(R.id.et_pass));
    }
}
