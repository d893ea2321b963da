package com.dordatec.gulfstream.payments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.PaymentSummaryFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the summary: back to the normal tariff, and cancelling or cutting short the object's suspension. */
@RunWith(RobolectricTestRunner.class)
public class ContractChangesTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void returnToTheNormalTariff() throws Exception {
        grant(1201);
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        Payments.tap(main, Payments.open(main), R.id.btn_return_to_security);
        Activity confirm = Payments.started(session, main).screen;
        JsonArray tickets = backend.get().state().getAsJsonArray("antiCrisisTickets");
        String code = tickets.get(tickets.size() - 1).getAsJsonObject().get("ticketCode").getAsString();
        assertEquals("Switch the tariff of contract " + code + "?", Payments.text(confirm, R.id.tv_desc));
    }

    @Test
    public void cancelAPlannedSuspensionThenCutARunningOneShort() throws Exception {
        grant(600);
        JsonArray suspensions = backend.get().state().getAsJsonArray("suspensions");
        Activity main = new AppSession().signInToMain();
        View summary = Payments.open(main);
        PaymentSummaryFragment fragment = (PaymentSummaryFragment) AppSession.tabFragment(main).getChildFragmentManager().getFragments().get(0);
        Payments.until(() -> fragment.presenter.getModel().getContractStatus().getSuspension().getId() == 2);
        summary.findViewById(R.id.btn_cancel_suspension).performClick();
        suspensions.add(JsonParser.parseString("{'id': 3, 'agreementId': 101, 'createdAt': '2026-12-01T10:00:00', 'from': '" + LocalDate.now()
                + "', 'to': '" + LocalDate.now().plusDays(5) + "', 'reasonId': 1, 'state': 3}"));
        Payments.until(() -> fragment.presenter.getModel().getContractStatus().getSuspension().getId() == 3);
        assertEquals(6, backend.get().findById("suspensions", 2).get("state").getAsInt());
        summary.findViewById(R.id.btn_cancel_suspension).performClick();
        Payments.until(() -> backend.get().calls.contains("POST suspension-planning/suspension-tasks/3/change-dates"));
        assertEquals(LocalDate.now().toString(), backend.get().findById("suspensions", 3).get("to").getAsString());
    }

    private void grant(int right) {
        backend.get().findById("agreements", 101).getAsJsonArray("permissions")
                .add(JsonParser.parseString("{'id': " + right + ", 'name': 'Diritto " + right + "'}"));
    }
}
