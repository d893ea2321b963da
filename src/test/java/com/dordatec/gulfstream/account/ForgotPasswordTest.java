/*
 * Covers the login tab's secondary buttons. The first test types an email on the login tab and
 * checks that ForgotPassActivity opens with that email already filled in. It then checks that
 * sending shows a dialog whose message is the wait_instructions string. Because the dialog may not
 * be up when the tap returns, the test polls for it. The second test checks that About starts an
 * intent whose data is the sub_url string, and that Help opens RegistrationHelpActivity.
 */
package com.dordatec.gulfstream.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ForgotPassActivity;
import com.dordatec.gulfstream.screens.RegistrationHelpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** "Forgot password" on the login tab: the typed email is sent and the app says to wait for instructions; help and about open. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void forgotPasswordSendsTheTypedEmail() throws Exception {
        AppSession session = new AppSession();
        Activity login = session.start();
        ((EditText) login.findViewById(R.id.et_email)).setText(AppSession.LOGIN);
        AppSession.tap(login.findViewById(R.id.btn_forgot_pass));
        Activity forgot = session.next(login);

        assertTrue(String.valueOf(forgot), forgot instanceof ForgotPassActivity);
        // shownText reads what the field displays, so this proves the email was carried over from
        // the login tab.
        assertEquals(AppSession.LOGIN, AppSession.shownText(forgot.findViewById(R.id.et_email)));
        AppSession.tap(forgot.findViewById(R.id.btn_send));
        // until keeps running the app until the condition holds and reports whether it did, so a
        // dialog that never appears fails the assertion.
        assertTrue(AppSession.until(() -> ShadowDialog.getLatestDialog() != null));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the platform's message view inside the dialog; it is compared
        // with the resource string, so a change of wording in the resources does not break the
        // test.
        assertEquals(forgot.getString(R.string.wait_instructions), AppSession.shownText(dialog.findViewById(android.R.id.message)));
    }

    @Test
    public void helpAndAboutOpenFromTheLoginTab() throws Exception {
        AppSession session = new AppSession();
        Activity login = session.start();
        AppSession.tap(login.findViewById(R.id.btn_about));
        // getNextStartedActivity takes the intent About started without launching it, and its data
        // is read as a string to compare with sub_url.
        assertEquals(login.getString(R.string.sub_url), String.valueOf(shadowOf(login).getNextStartedActivity().getData()));
        AppSession.tap(login.findViewById(R.id.btn_help));
        assertTrue(session.next(login) instanceof RegistrationHelpActivity);
    }
}
