/*
 * Sets agreement 101's balance to -300 before sign-in, so unlocking with the PIN brings up the
 * debt screen, which is found among the started screens. One test pays by card through the bank
 * page and checks the new-balance screen and that the backend balance reached zero. The other
 * closes the notice and checks that the screen finishes, that the backend records the notice as
 * hidden, and that the main screen is started.
 */
package com.dordatec.gulfstream.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.MainActivity;
import com.dordatec.gulfstream.screens.payment.DebtActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The debt notice the PIN unlock brings up when the balance is below zero: paying the debt, or hiding the notice. */
@RunWith(RobolectricTestRunner.class)
public class DebtTest {

    /**
     * A new rule for each test method, so the negative balance set in one test does not carry
     * over.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void payTheDebtByCard() throws Exception {
        // The balance must be below zero before sign-in for the PIN unlock to start the debt
        // screen.
        Payments.finance(backend, 101).addProperty("balance", -300);
        AppSession session = new AppSession();
        session.signInToMain();
        Activity debt = debtNotice(session);
        // The shown debt text is also the failure message, so a mismatch reports what was actually
        // on screen.
        assertTrue(Payments.text(debt, R.id.tv_debt), Payments.text(debt, R.id.tv_debt).contains("300"));
        // The wallets' stand-ins are not ready to pay: their buttons are hidden.
        assertFalse(debt.findViewById(R.id.btn_google_pay).isShown() || debt.findViewById(R.id.btn_samsung_pay).isShown());
        AppSession.tap(debt.findViewById(R.id.btn_card_payment));
        Payments.Started bank = Payments.started(session, debt);
        Payments.payOnBankPage(bank.screen);
        // Once the bank page's result reaches the debt screen, that screen starts the new-balance
        // screen read next.
        bank.returnTo(debt);
        Activity newBalance = Payments.started(session, debt).screen;
        assertEquals("-300 ₽", Payments.text(newBalance, R.id.tv_prev_balance));
        assertEquals("0 ₽", Payments.text(newBalance, R.id.tv_new_balance));
        // The payment of 300 brings -300 to 0 in the backend; the float is compared within 0.001.
        assertEquals(0f, Payments.finance(backend, 101).get("balance").getAsFloat(), 0.001f);
    }

    @Test
    public void closingHidesTheNotice() throws Exception {
        Payments.finance(backend, 101).addProperty("balance", -300);
        AppSession session = new AppSession();
        session.signInToMain();
        Activity debt = debtNotice(session);
        // Closing both finishes the screen and asks the backend to hide the notice; the idle lets
        // that call answer.
        AppSession.tap(debt.findViewById(R.id.btn_close));
        AppSession.idle();
        assertTrue(debt.isFinishing());
        assertTrue(Payments.finance(backend, 101).get("debtNoticeHidden").getAsBoolean());
        assertEquals(MainActivity.class.getName(), session.launcher.nextStarted(debt).getComponent().getClassName());
    }

    /**
     * Returns the first DebtActivity among every screen the launcher started, or null when none
     * was started, so callers then fail on a null screen.
     */
    private static Activity debtNotice(AppSession session) {
        for (ActivityController<? extends Activity> screen : session.launcher.started()) {
            if (screen.get() instanceof DebtActivity) {
                return screen.get();
            }
        }
        return null;
    }
}
