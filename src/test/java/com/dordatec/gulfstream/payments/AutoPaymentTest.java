/*
 * Exercises auto-payment from the Pay tab's summary header. The first test opens the auto-payment
 * screen, checks the start date and masked card it loads, then deletes the card through the
 * confirmation dialog. It checks that the backend turned the payment off and that the tab returned
 * to the summary. The second test seeds the payment as off with no card and goes through the
 * e-mail screen and the bank page. Each finished screen's result is handed back to its caller in
 * order, and the backend record is compared as exact JSON.
 */
package com.dordatec.gulfstream.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.PaymentSummaryFragment;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Auto-payment from the summary: the card it charges, turned off, and turned on through the bank's form. */
@RunWith(RobolectricTestRunner.class)
public class AutoPaymentTest {

    /**
     * A new rule for each test method, so the changes to state in one test do not reach the other.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void turnAutoPaymentOff() throws Exception {
        Activity main = new AppSession().signInToMain();
        View autoPayment = Payments.tap(main, Payments.open(main), R.id.btn_activate_auto_payment);
        assertEquals("from 10 gennaio 2026", Payments.text(autoPayment, R.id.tv_activated_date));
        assertEquals("**** **** **** 1111", Payments.text(autoPayment, R.id.tv_card_number));
        AppSession.tap(autoPayment.findViewById(R.id.btn_delete_card));
        // Taps the dialog's positive button, and the backend call that follows is let run before
        // the state is read.
        Payments.confirm(main);
        assertFalse(Payments.finance(backend, 101).getAsJsonObject("autoPayment").get("isActivate").getAsBoolean());
        // The tab's first child fragment is the summary again once the screen closes.
        assertEquals(PaymentSummaryFragment.class, AppSession.tabFragment(main).getChildFragmentManager().getFragments().get(0).getClass());
        assertTrue(AppSession.shows(Payments.shown(main), "Activate auto payment"));
    }

    @Test
    public void turnAutoPaymentOnThroughTheBankForm() throws Exception {
        JsonObject state = Payments.finance(backend, 101).getAsJsonObject("autoPayment");
        // The state is changed before sign-in so the app loads auto-payment as off and finds no
        // card.
        state.addProperty("isActivate", false);
        state.remove("pan");
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        View summary = Payments.open(main);
        assertTrue(AppSession.shows(summary, "Activate auto payment"));
        View autoPayment = Payments.tap(main, summary, R.id.btn_activate_auto_payment);
        AppSession.tap(autoPayment.findViewById(R.id.btn_next_step));
        Payments.Started add = Payments.started(session, main);
        ((EditText) add.screen.findViewById(R.id.et_email)).setText("mario@casa.example");
        AppSession.tap(add.screen.findViewById(R.id.btn_next));
        Payments.Started form = Payments.started(session, add.screen);
        Payments.payOnBankPage(form.screen);
        // Results go back innermost first: the bank form to the e-mail screen, then the e-mail
        // screen to the main screen.
        form.returnTo(add.screen);
        add.returnTo(main);
        // The last four digits are those of the card number payOnBankPage posts.
        assertEquals("...1111", Payments.text(Payments.shown(main), R.id.tv_end_card_number));
        // The expected activation is today's date in the test JVM's zone at midnight with a Z
        // suffix. Because the whole object is compared as a string, key order matters too.
        assertEquals("{\"activatedAt\":\"" + LocalDate.now() + "T00:00:00.000Z\",\"writeOffDay\":10,\"isActivate\":true,\"pan\":\"4111 **** **** 1111\"}",
                Payments.finance(backend, 101).get("autoPayment").toString());
        assertEquals(PaymentSummaryFragment.class, AppSession.tabFragment(main).getChildFragmentManager().getFragments().get(0).getClass());
    }
}
