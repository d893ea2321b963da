package com.dordatec.gulfstream.payments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.PaymentSummaryFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
        assertEquals("Switch the tariff of contract 5001?", Payments.text(confirm, R.id.tv_desc));
    }

    @Test
    public void cancelAPlannedSuspensionThenCutARunningOneShort() throws Exception {
        grant(600);
        JsonArray suspensions = backend.get().state().getAsJsonArray("suspensions");
        suspensions.add(suspension(41, 1, LocalDate.now().plusDays(3)));
        Activity main = new AppSession().signInToMain();
        View summary = Payments.open(main);
        summary.findViewById(R.id.btn_cancel_suspension).performClick();
        suspensions.add(suspension(42, 3, LocalDate.now().minusDays(2)));
        PaymentSummaryFragment fragment = (PaymentSummaryFragment) AppSession.tabFragment(main).getChildFragmentManager().getFragments().get(0);
        Payments.until(() -> fragment.presenter.getModel().getContractStatus().getSuspension().getId() == 42);
        assertEquals(6, suspensions.get(0).getAsJsonObject().getAsJsonObject("state").get("id").getAsInt());
        summary.findViewById(R.id.btn_cancel_suspension).performClick();
        Payments.until(() -> backend.get().calls.contains("POST suspension-planning/suspension-tasks/42/change-dates"));
        String end = suspensions.get(1).getAsJsonObject().getAsJsonObject("period").get("to").getAsString();
        assertEquals(LocalDate.now().toString(), end.substring(0, 10));
    }

    private void grant(int right) {
        backend.get().findById("agreements", 101).getAsJsonArray("permissions")
                .add(JsonParser.parseString("{'id': " + right + ", 'name': 'Diritto " + right + "'}"));
    }

    private static JsonObject suspension(int id, int state, LocalDate from) {
        return JsonParser.parseString("{'id': " + id + ", 'agreementId': 101, 'createdAt': '2026-12-01T10:00:00', 'reason': 'Vacanza',"
                + " 'period': {'from': '" + from + "T00:00:00', 'to': '" + from.plusDays(10) + "T23:59:59'}, 'state': {'id': " + state + "}}").getAsJsonObject();
    }
}
