/*
 * Exercises contract changes from the summary header, each after granting agreement 101 a
 * permission in the backend before sign-in. The first test starts the confirmation screen for the
 * return to the normal tariff and matches the ticket code it shows against the backend's tickets.
 * The second test adds a running suspension, 3, then cancels the planned suspension 2 from the
 * summary and checks the backend. It then cuts suspension 3 short through change-dates and waits
 * for the reloaded summary to hide the button.
 */
package com.dordatec.gulfstream.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.PaymentSummaryFragment;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the summary: back to the normal tariff, and cancelling or cutting short the object's suspension. */
@RunWith(RobolectricTestRunner.class)
public class ContractChangesTest {

    /**
     * A new rule for each test method, so permissions and suspensions added here stay within one
     * test.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void returnToTheNormalTariff() throws Exception {
        // The permission must be granted before sign-in, because the app reads the agreement's
        // permissions when it loads.
        grant(1201);
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        Payments.tap(main, Payments.open(main), R.id.btn_return_to_security);
        Activity confirm = Payments.started(session, main).screen;
        // The screen names the ticket the stand-in opened (an earlier test's screens may still listen in the same run).
        String code = Payments.text(confirm, R.id.tv_desc).replaceAll("\\D", "");
        // Every non-digit is stripped from the description to get the code. The comma after it in
        // the match stops a code from matching a longer one: 12 would not match a ticket 123.
        assertTrue(backend.get().state().getAsJsonArray("antiCrisisTickets").toString().contains("\"ticketCode\":" + code + ","));
    }

    @Test
    public void cancelAPlannedSuspensionThenCutARunningOneShort() throws Exception {
        grant(600);
        // The app's today is the object's (the seed's offset, an hour east of UTC).
        LocalDate today = LocalDate.now(ZoneOffset.ofHours(1));
        // A running suspension after the planned one, which the summary shows once that one is cancelled.
        backend.get().state().getAsJsonArray("suspensions").add(JsonParser.parseString("{'id': 3, 'agreementId': 101, 'createdAt': '2026-12-01T10:00:00', 'from': '"
                + today + "', 'to': '" + today.plusDays(5) + "', 'reasonId': 1, 'state': 3}"));
        // The added suspension 3 runs from today to five days on; suspension 2, already in the
        // state, is the one the summary shows first.
        Activity main = new AppSession().signInToMain();
        View summary = Payments.open(main);
        // The summary is the tab's first child fragment, and its presenter's model is polled
        // directly rather than the views.
        PaymentSummaryFragment fragment = (PaymentSummaryFragment) AppSession.tabFragment(main).getChildFragmentManager().getFragments().get(0);
        // Payments.until treats a model that has not loaded yet (a NullPointerException) as not
        // holding, and gives up without failing, so the assertions that follow catch a timeout.
        Payments.until(() -> fragment.presenter.getModel().getContractStatus().getSuspension().getId() == 2);
        AppSession.tap(summary.findViewById(R.id.btn_cancel_suspension));
        Payments.until(() -> fragment.presenter.getModel().getContractStatus().getSuspension().getId() == 3);
        // Cancelling the planned suspension leaves it in the backend with state 6 rather than
        // removing it.
        assertEquals(6, backend.get().findById("suspensions", 2).get("state").getAsInt());
        // The same button on the running suspension ends it early instead of cancelling it,
        // through the change-dates call awaited next.
        AppSession.tap(summary.findViewById(R.id.btn_cancel_suspension));
        Payments.until(() -> backend.get().calls.contains("POST suspension-planning/suspension-tasks/3/change-dates"));
        // The new end date is today, as the app counts it.
        assertEquals(today.toString(), backend.get().findById("suspensions", 3).get("to").getAsString());
        // Ending today, the suspension has nothing left to cancel: the summary, loaded again, hides the button.
        assertTrue(AppSession.until(() -> summary.findViewById(R.id.btn_cancel_suspension).getVisibility() == View.GONE));
    }

    /**
     * Appends a permission with this id, and a name built from it, to agreement 101; the entry is
     * only seen by sessions that sign in afterwards.
     */
    private void grant(int right) {
        backend.get().findById("agreements", 101).getAsJsonArray("permissions")
                .add(JsonParser.parseString("{'id': " + right + ", 'name': 'Diritto " + right + "'}"));
    }
}
