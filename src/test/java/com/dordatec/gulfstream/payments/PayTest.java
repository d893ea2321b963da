/*
 * Pays from the Pay tab. One test opens the amount details, checks their rows and colours, and
 * pays by card through the bank page, checking that the balance grows by the amount. Another sends
 * an invoice by e-mail. A third feeds bad amounts and e-mails and checks that both actions are
 * refused without a payments call. The last turns the wallet on for one test, pays a declined and
 * then a paid amount, and restores the wallet in a finally block.
 */
package com.dordatec.gulfstream.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonArray;
import com.google.android.material.textfield.TextInputLayout;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying an amount from the summary: by card through the bank's page, or by an invoice e-mail. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * A new rule for each test method, so orders, invoices and balances added in one test stay
     * there.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void payTheAmountByCard() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        // The amount to pay is a view of the summary itself, not of its header, so tapSummary
        // opens the details.
        View details = Payments.tapSummary(main, Payments.open(main), R.id.btn_value_to_payment);
        assertTrue("the fees less the balance make the amount to pay", AppSession.shows(details, "Saldo")
                && AppSession.shows(details, "250.5") && AppSession.shows(details, "999.5"));
        // The amounts are shown without their sign, which their colour carries: a fee red, the balance that counts against it grey.
        androidx.recyclerview.widget.RecyclerView rows = details.findViewById(R.id.rv_items);
        // Row 1 is a fee and row 3 the balance; amountColour reads the colour of the first span on
        // each row's amount.
        assertEquals(main.getColor(R.color.red), amountColour(rows.getChildAt(1)));
        assertEquals(main.getColor(R.color.gray9), amountColour(rows.getChildAt(3)));
        AppSession.tap(details.findViewById(R.id.btn_next_step));
        Payments.Started payment = Payments.started(session, main);
        // Neither wallet is ready to pay in this test, so both wallet options are hidden.
        assertEquals(View.GONE, payment.screen.findViewById(R.id.v_google_pay).getVisibility());
        assertEquals(View.GONE, payment.screen.findViewById(R.id.v_samsung_pay).getVisibility());
        AppSession.tap(payment.screen.findViewById(R.id.btn_card_payment));
        Payments.Started bank = Payments.started(session, payment.screen);
        Payments.payOnBankPage(bank.screen);
        bank.returnTo(payment.screen);
        // Once the bank result reaches the payment screen, that screen finishes itself.
        assertTrue(payment.screen.isFinishing());
        // The paid amount is added to the old balance: 250.5 + 999.5 = 1250.
        assertEquals(250.5f + 999.5f, Payments.finance(backend, 101).get("balance").getAsFloat(), 0.001f);
        payment.returnTo(main);
        View summary = Payments.shown(main);
        // 1250 is shown with a space grouping the thousands and no decimals.
        assertEquals("1 250 ₽", Payments.text(summary, R.id.tv_balance));
    }

    @Test
    public void invoiceByEmail() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        // The header's pay button opens the payment screen, whose e-mail field is filled before
        // the receipt is asked for.
        Payments.tap(main, Payments.open(main), R.id.btn_pay);
        Activity payment = Payments.started(session, main).screen;
        ((EditText) payment.findViewById(R.id.et_email)).setText("mario@casa.example");
        AppSession.tap(payment.findViewById(R.id.btn_receive_receipt));
        assertTrue(AppSession.until(payment::isFinishing));
        // The invoice's amount, 999.5, is the amount to pay that the screen starts with, since the
        // amount field is not changed.
        assertEquals("{\"agreementId\":101,\"email\":\"mario@casa.example\",\"amount\":999.5}",
                backend.get().state().getAsJsonArray("invoices").get(0).toString());
    }

    @Test
    public void anEmptyAmountOrAWrongEmailIsRefused() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        Payments.tap(main, Payments.open(main), R.id.btn_pay);
        Activity payment = Payments.started(session, main).screen;
        EditText amount = payment.findViewById(R.id.et_value);
        amount.setText("1.2.3");
        // Typing "1.2.3" shows "1.23 ₽": points after the first are dropped and the currency sign
        // follows the number.
        assertEquals("1.23 ₽", amount.getText().toString());
        // Each entry is an amount and an e-mail. The first three pair an empty, zero or lone-point
        // amount with a well-formed e-mail; the last pairs 100 with an e-mail that stops after the
        // @.
        for (String[] entry : new String[][]{{"", "mario.rossi@mail.example"}, {"0", "mario.rossi@mail.example"}, {".", "mario.rossi@mail.example"}, {"100", "mario.rossi@"}}) {
            amount.setText(entry[0]);
            ((EditText) payment.findViewById(R.id.et_email)).setText(entry[1]);
            // Both the receipt and the card action are tried for each entry, and neither may go
            // through.
            AppSession.tap(payment.findViewById(R.id.btn_receive_receipt));
            AppSession.tap(payment.findViewById(R.id.btn_card_payment));
            AppSession.idle();
            // Only the "100" entry fails on its e-mail, so its error is read from the e-mail
            // layout and the others' from the amount layout.
            TextInputLayout wrong = payment.findViewById(entry[0].equals("100") ? R.id.il_email : R.id.il_value);
            assertEquals(entry[0].equals("100") ? "Incorrect email format" : "The value must be greater than zero", String.valueOf(wrong.getError()));
        }
        assertFalse(payment.isFinishing());
        // No call containing "payments/" means neither action reached the backend for any entry.
        assertFalse(backend.get().calls.stream().anyMatch(call -> call.contains("payments/")));
    }

    @Test
    public void walletPaymentsPollTheOrderUntilPaidOrDeclined() throws Exception {
        // Makes the wallet answer ready with this token; the finally block turns it back so later
        // tests see the wallet not ready.
        PaymentsClient.setTestAnswers(true, "wallet-token");
        try {
            AppSession session = new AppSession();
            Activity main = session.signInToMain();
            Payments.tap(main, Payments.open(main), R.id.btn_pay);
            Activity payment = Payments.started(session, main).screen;
            ((EditText) payment.findViewById(R.id.et_value)).setText("6000");
            AppSession.tap(payment.findViewById(R.id.btn_google_pay));
            assertTrue(AppSession.until(() -> AppSession.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    "The bank declined the payment")));
            assertFalse(payment.isFinishing());
            ((EditText) payment.findViewById(R.id.et_value)).setText("300");
            AppSession.tap(payment.findViewById(R.id.btn_google_pay));
            assertTrue(AppSession.until(payment::isFinishing));
            // The backend keeps orders in the order they were made, so the declined one is first
            // and the paid one second.
            JsonArray orders = backend.get().state().getAsJsonArray("orders");
            assertEquals("declined", orders.get(0).getAsJsonObject().get("status").getAsString());
            assertEquals("paid", orders.get(1).getAsJsonObject().get("status").getAsString());
            // Only the paid order counts: 250.5 + 300 = 550.5.
            assertEquals(250.5f + 300f, Payments.finance(backend, 101).get("balance").getAsFloat(), 0.001f);
        } finally {
            PaymentsClient.setTestAnswers(false, null);
        }
    }

    /**
     * Takes the row's second child as a TextView whose text is a Spanned, and returns the colour
     * of the first TypefaceSpanEx over its first character; any other row layout throws.
     */
    private static int amountColour(View row) {
        android.text.Spanned amount = (android.text.Spanned) ((android.widget.TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText();
        return amount.getSpans(0, 1, com.briletec.ui.controls.TypefaceSpanEx.class)[0].getColor();
    }
}
