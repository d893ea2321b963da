/*
 * Checks the Pay tab's summary for the selected object, built from the finance state the backend
 * keeps for agreement 101. The tests read the balance, amount to pay, card and auto-payment
 * header, then page the operation history and list the monthly fees. With the finance permission
 * removed, or with billing done by a partner, the summary shows why instead and no summary request
 * is made.
 */
package com.dordatec.gulfstream.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Pay tab: the finance summary of the selected object, from the balance the backend keeps. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSummaryTest {

    /**
     * A new rule for each test method, so operations and permissions changed here stay within one
     * test.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void payTabShowsTheFinanceSummary() throws Exception {
        View pay = Payments.open(new AppSession().signInToMain());
        RecyclerView items = pay.findViewById(R.id.rv_items);
        View header = items.getChildAt(0);
        // The balance and amount to pay are shown with one decimal and the currency sign.
        assertEquals("250.5 ₽", Payments.text(pay, R.id.tv_balance));
        assertEquals("999.5 ₽", Payments.text(pay, R.id.tv_sum_pay));
        assertEquals("...1111", Payments.text(header, R.id.tv_end_card_number));
        assertEquals("Auto payment is on", Payments.text(header, R.id.app_compat_text_view));
        // The header is item 0, so three rows follow it.
        assertEquals(4, items.getAdapter().getItemCount());
        assertTrue(AppSession.shows(items.getChildAt(1), "Canone dicembre"));
    }

    @Test
    public void historyLoadsTheNextPageAtItsEnd() throws Exception {
        JsonArray operations = backend.get().state().getAsJsonObject("finance").getAsJsonObject("101").getAsJsonArray("operations");
        // Adds operations 4 to 25, which is 22 rows. The first page holds 20, and scrolling to row
        // 19 loads the next page, bringing the count to 25, so the seed already holds 3.
        for (int id = 4; id <= 25; id++) {
            operations.add(JsonParser.parseString("{'id': " + id + ", 'date': '2026-10-01T00:00:00', 'description': 'Canone " + id + "', 'amount': -1250}"));
        }
        Activity main = new AppSession().signInToMain();
        View history = Payments.tap(main, Payments.open(main), R.id.btn_operations_history);
        RecyclerView items = history.findViewById(R.id.rv_items);
        assertEquals(20, items.getAdapter().getItemCount());
        items.scrollToPosition(19);
        // shown idles so that the page request made by the scroll is answered before the count is
        // read.
        Payments.shown(main);
        assertEquals(25, items.getAdapter().getItemCount());
    }

    @Test
    public void monthlyFeeListsTheFees() throws Exception {
        Activity main = new AppSession().signInToMain();
        View fee = Payments.tap(main, Payments.open(main), R.id.btn_monthly_fee);
        RecyclerView items = fee.findViewById(R.id.rv_items);
        // As on the summary, item 0 is a header, so three fees follow it; the last row shows 1 250
        // ₽.
        assertEquals(4, items.getAdapter().getItemCount());
        assertTrue(AppSession.shows(items.getChildAt(1), "Monitoraggio"));
        assertTrue(AppSession.shows(items.getChildAt(3), "1 250 ₽"));
    }

    @Test
    public void withoutTheFinanceRightOrWithAPartnerBillingTheSummaryTellsWhy() throws Exception {
        JsonArray rights = backend.get().findById("agreements", 101).getAsJsonArray("permissions");
        // JsonArray.remove compares elements by equality, so the entry must match the seeded one
        // in both id and name.
        rights.remove(JsonParser.parseString("{'id': 200, 'name': 'Dati finanziari'}"));
        View pay = Payments.open(new AppSession().signInToMain());
        assertEquals("Management is unavailable", Payments.text(pay, R.id.tv_sub_title));
        // Without that permission the summary lists nothing and says management is unavailable.
        assertEquals(0, ((RecyclerView) pay.findViewById(R.id.rv_items)).getAdapter().getItemCount());

        rights.add(JsonParser.parseString("{'id': 200, 'name': 'Dati finanziari'}"));
        backend.get().findById("agreements", 101).addProperty("billingIsDoneByPartner", true);
        backend.get().findById("agreements", 101).addProperty("billingPartner", "Banca Partner");
        // A new session is needed so the app reads the agreement again with the permission back
        // and partner billing on.
        pay = Payments.open(new AppSession().signInToMain());
        assertEquals("Balance information is available in Banca Partner", Payments.text(pay, R.id.tv_sub_title));
        // calls holds every call of this test, so neither sign-in asked for the finance summary.
        assertFalse(backend.get().calls.contains("GET finance/summary"));
    }
}
