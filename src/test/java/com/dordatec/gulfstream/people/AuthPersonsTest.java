/*
 * Drives the authorized-person edit end to end through the UI against the Backend rule. The test
 * opens the list from the More tab, edits one person and submits. It then answers the SMS
 * confirmation screen, first with a wrong code and then with the code the backend recorded in its
 * edit request. Finally it reads the person back from the backend state and checks that the e-mail
 * and the secret code were applied.
 */
package com.dordatec.gulfstream.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.AuthPersonFragment;
import com.dordatec.gulfstream.fragments.AuthPersonsFragment;
import com.dordatec.gulfstream.more.MoreTab;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Authorized persons, opened from a notification's screen: a person edited through an edit request confirmed by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AuthPersonsTest {

    /**
     * JUnit creates a fresh test instance per test, so each test gets its own backend, whose state
     * and call log the assertions read.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void editConfirmedBySmsCode() throws Exception {
        MoreTab more = new MoreTab().openAt(R.id.btn_auth_persons);
        assertTrue(more.current() instanceof AuthPersonsFragment);
        RecyclerView list = more.current().getView().findViewById(R.id.rv_items);
        // The assertions at the end read the person with id 1, which is the one this row opens.
        AppSession.tap(MoreTab.row(list, 1));
        Fragment person = more.current();
        assertTrue(person instanceof AuthPersonFragment);

        ((EditText) person.getView().findViewById(R.id.et_email)).setText("luigi.rossi@mail.example");
        ((EditText) person.getView().findViewById(R.id.et_code)).setText("tulipano");
        ((EditText) person.getView().findViewById(R.id.et_confirm)).setText("tulipano");
        // The submitted edit appears as an entry in the backend's authPersonEditRequests, which
        // the confirmation step reads its code from.
        AppSession.tap(person.getView().findViewById(R.id.action_done));

        // The block receives the confirmation screen that the submission opened, and drives it
        // from wrong code to right code.
        more.answer(confirm -> {
            JsonObject request = backend.get().state().getAsJsonArray("authPersonEditRequests").get(0).getAsJsonObject();
            String code = request.get("code").getAsString();
            ((EditText) confirm.findViewById(R.id.et_code)).setText(code.equals("0000") ? "1111" : "0000");
            AppSession.tap(confirm.findViewById(R.id.btn_continue));
            // The error is set asynchronously after the check, so the test polls for it before
            // comparing the message.
            MoreTab.waitFor(() -> ((TextInputLayout) confirm.findViewById(R.id.il_code)).getError() != null);
            assertEquals("Wrong confirmation code", String.valueOf(((TextInputLayout) confirm.findViewById(R.id.il_code)).getError()));
            ((EditText) confirm.findViewById(R.id.et_code)).setText(code);
            AppSession.tap(confirm.findViewById(R.id.btn_continue));
            // The screen finishing after the right code marks the end of the confirmation.
            MoreTab.waitFor(confirm::isFinishing);
        });
        // Waits until the stored person carries a secret code, so the assertions below read the
        // backend only after the request was applied.
        MoreTab.waitFor(() -> !backend.get().findById("authPersons", 1).get("secretCode").getAsString().isEmpty());
        JsonObject stored = backend.get().findById("authPersons", 1);
        assertEquals("luigi.rossi@mail.example", stored.getAsJsonArray("mails").get(0).getAsJsonObject().get("email").getAsString());
        assertEquals("tulipano", stored.get("secretCode").getAsString());

    }
}
