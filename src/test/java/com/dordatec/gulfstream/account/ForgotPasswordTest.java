package com.dordatec.gulfstream.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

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
        login.findViewById(R.id.btn_forgot_pass).performClick();
        Activity forgot = session.next(login);

        assertTrue(String.valueOf(forgot), forgot instanceof ForgotPassActivity);
        assertEquals(AppSession.LOGIN, ((EditText) forgot.findViewById(R.id.et_email)).getText().toString());
        forgot.findViewById(R.id.btn_send).performClick();
        assertTrue(AppSession.until(() -> ShadowDialog.getLatestDialog() != null));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(forgot.getString(R.string.wait_instructions),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void helpAndAboutOpenFromTheLoginTab() throws Exception {
        AppSession session = new AppSession();
        Activity login = session.start();
        login.findViewById(R.id.btn_about).performClick();
        assertEquals(login.getString(R.string.sub_url), String.valueOf(shadowOf(login).getNextStartedActivity().getData()));
        login.findViewById(R.id.btn_help).performClick();
        assertTrue(session.next(login) instanceof RegistrationHelpActivity);
    }
}
