/*
 * Checks both ways a session ends. Cancelling on the PIN screen reached on return to the app, then
 * confirming the dialog, must send POST users/logout. When the fake server has revoked the token,
 * the next request is refused and the app logs out by itself. Either way the next screen must be
 * LoginActivity, with the token, the user and the PIN cleared from Settings. The session field is
 * created with each test instance, so tests share no sign-in.
 */
package com.dordatec.gulfstream.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.LoginActivity;
import com.dordatec.gulfstream.screens.PinCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging out: from the PIN screen on return to the app, and forced when the server refuses the token. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();

    /** Signs in, leaves the app and comes back: the PIN screen asks for the code. */
    private Activity returnToApp() throws Exception {
        // The type is asserted here, so each test can take the PIN screen's buttons for granted.
        Activity pin = session.returnToApp(101, 301);
        assertTrue(String.valueOf(pin), pin instanceof PinCodeActivity);
        return pin;
    }

    /** Taps the button of the alert dialog the screen shows. */
    static void tapDialog(Activity screen, int button) throws InterruptedException {
        // Only dialogs held by a DialogFragment in the support fragment manager, and built as an
        // AlertDialog, are found. button is a DialogInterface constant such as BUTTON_POSITIVE.
        // Every matching dialog gets the tap, and nothing is tapped when none is showing.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() instanceof AlertDialog) {
                AppSession.tap(((AlertDialog) ((DialogFragment) fragment).getDialog()).getButton(button));
            }
        }
        // The idle lets what the tap started run before the caller looks for the next screen.
        AppSession.idle();
    }

    private static void assertLoggedOut(Activity next) {
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        assertNull(Settings.INSTANCE.getUserToken());
        assertNull(Settings.INSTANCE.getUser());
        assertNull(Settings.INSTANCE.getPinCode());
    }

    @Test
    public void logOutFromThePinScreen() throws Exception {
        Activity pin = returnToApp();
        AppSession.tap(pin.findViewById(R.id.btn_cancel));
        tapDialog(pin, DialogInterface.BUTTON_POSITIVE);

        assertLoggedOut(session.next(pin));
        // calls records each request as method and path; contains only proves the logout was sent
        // at some point.
        assertTrue(backend.get().calls.contains("POST users/logout"));
    }

    @Test
    public void aCallRefusedWith403LogsOut() throws Exception {
        Activity objects = session.signIn();
        AppSession.tap(objects.findViewById(R.id.action_edit));
        // The token is revoked on the fake server only after sign-in and the edit tap, so the
        // remove tap is the request that gets refused.
        backend.get().revokeToken(Settings.INSTANCE.getUserToken());
        AppSession.tap(((RecyclerView) objects.findViewById(R.id.rv_items)).getChildAt(0).findViewById(R.id.btn_remove));

        assertLoggedOut(session.next(objects));
    }
}
