/*
 * Drives the insurance screens of the signed-in app against the Backend rule's records, checking
 * both what the views show and what the backend stores. Each test signs in afresh and reaches the
 * insurance screen through open, which taps Home's banner; after each tap, AppSession.tabFragment
 * gives the screen now shown. The helpers find views by their visible text, scroll lists to their
 * end so rows below the products get bound, and check a PDF download by reading the saved file's
 * bytes. failedDownloadOpensNoViewer switches the backend to failing and back again, so the tap
 * that follows it meets a working server.
 */
package com.dordatec.gulfstream.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.ArchivePolisesFragment;
import com.dordatec.gulfstream.fragments.BuyInsuranceDetailsFragment;
import com.dordatec.gulfstream.fragments.InsuranceEventFragment;
import com.dordatec.gulfstream.fragments.InsuranceFragment;
import com.dordatec.gulfstream.more.MoreTab;
import com.dordatec.gulfstream.payments.Payments;
import com.dordatec.gulfstream.utils.DateUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home's insurance banner opens the object's insurance: the products it may buy (with their sample PDFs), its live policies
 * (with their PDFs and the insurer's phone for an insured event) and the archive; a policy bought is paid by card. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    /**
     * The backend the app talks to; tests read its records, change its state and switch it to
     * failing through get().
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void productsPoliciesAndArchive() throws Exception {
        Activity main = new AppSession().signInToMain();
        Fragment insurance = open(main);
        // atEnd always returns true, so inside the condition it only scrolls the list again on
        // each check, until the live policy POL-1 shows.
        assertTrue(AppSession.until(() -> atEnd(insurance) && AppSession.shows(insurance.getView(), "№ POL-1")));
        assertTrue(AppSession.shows(insurance.getView(), insurance.getString(R.string.insurance_by_day)));
        // POL-2 is the archived policy: the archive screen below shows it and not POL-1.
        assertFalse(AppSession.shows(insurance.getView(), "№ POL-2"));
        assertTrue(titled(insurance, "Insurance"));

        AppSession.tap(insurance.getView().findViewById(R.id.btn_archive_polises));
        Fragment archive = AppSession.tabFragment(main);
        // String.valueOf puts the fragment actually shown into the failure message.
        assertTrue(String.valueOf(archive), archive instanceof ArchivePolisesFragment);
        assertTrue(AppSession.until(() -> atEnd(archive) && AppSession.shows(archive.getView(), "№ POL-2")));
        assertFalse(AppSession.shows(archive.getView(), "№ POL-1"));
        assertTrue(titled(archive, "Policy archive"));
        // The tapped view is the toolbar's navigation view, which the assertion's message calls
        // the back arrow.
        AppSession.tap(MoreTab.navigation(archive));
        assertTrue("the back arrow leads back to the insurance", AppSession.tabFragment(main) instanceof InsuranceFragment);
    }

    @Test
    public void buyAPolicyAndPayByCard() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        Fragment buy = buy(main, "Liability to neighbours");
        assertTrue(titled(buy, "Buy a policy"));
        // This runs before the real tap on the sample row: the first tap meets a failing server,
        // so the viewer checked by assertPdf can only come from the second tap.
        failedDownloadOpensNoViewer(main, buy.getView().findViewById(R.id.ll_sample_polise));
        AppSession.tap(buy.getView().findViewById(R.id.ll_sample_polise));
        assertPdf(main, "Sample policy Happy neighbours");
        // Chooses the first child of the amount group, the amount the stored policy's
        // insuranceAmount is checked against below.
        AppSession.tap(((ViewGroup) buy.getView().findViewById(R.id.rg_amount)).getChildAt(0));
        // Scrolls to the end again and idles so the screen has settled after the choice before the
        // pay button is tapped.
        atEnd(buy);
        AppSession.idle();
        AppSession.tap(buy.getView().findViewById(R.id.btn_pay));
        Fragment details = AppSession.tabFragment(main);
        assertTrue(String.valueOf(details), details instanceof BuyInsuranceDetailsFragment);
        assertTrue(AppSession.until(() -> AppSession.shows(details.getView(), "Mario Rossi")));
        assertTrue(titled(details, "Policy details"));
        // Worked example of the expected period: it starts six days from today and ends a year
        // later less one day, so a start on the 10th of a month gives an end on the 9th of that
        // month the next year.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 6);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.YEAR, 1);
        end.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue("a yearly policy runs a year less a day", AppSession.shows(details.getView(),
                DateUtils.toDateOnlyFormat(start) + " – " + DateUtils.toDateOnlyFormat(end)));
        AppSession.tap(details.getView().findViewById(R.id.btn_pay));

        Payments.Started payment = Payments.started(session, main);
        // The policy the app creates is record 3 of insurancePolicies; before payment its state
        // code is pending.
        JsonObject policy = backend.get().findById("insurancePolicies", 3);
        // Joining the three values in one string shows all of them in a failure message.
        assertEquals("pending 990.0 500000.0", policy.getAsJsonObject("state").get("code").getAsString() + " " + policy.get("cost") + " " + policy.get("insuranceAmount"));
        AppSession.tap(payment.screen.findViewById(R.id.btn_card_payment));
        Payments.Started bank = Payments.started(session, payment.screen);
        Payments.payOnBankPage(bank.screen);
        bank.returnTo(payment.screen);
        assertTrue(AppSession.until(payment.screen::isFinishing));
        // The same JsonObject is read again after payment without another findById, so this check
        // relies on the backend changing that record in place to active.
        assertEquals("active", policy.getAsJsonObject("state").get("code").getAsString());
        payment.returnTo(main);
        // Back on the main activity, the app starts one more screen with the purchase message.
        Payments.Started message = Payments.started(session, main);
        assertTrue(AppSession.shows(message.screen.getWindow().getDecorView(), "You bought the policy \"Happy neighbors\""));

        // After OK the tab shows the insurance list again, which must now hold the new policy's
        // number POL-3.
        AppSession.tap(message.screen.findViewById(R.id.btn_ok));
        message.returnTo(main);
        Fragment insurance = AppSession.tabFragment(main);
        assertTrue(String.valueOf(insurance), insurance instanceof InsuranceFragment);
        assertTrue("the new policy is among My policies", AppSession.until(() -> atEnd(insurance) && AppSession.shows(insurance.getView(), "№ POL-3")));
    }

    @Test
    public void aPolicyByTheDayCostsItsDaysAtTheDaysPrice() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        Fragment buy = buy(main, "Insurance by the day");
        AppSession.tap(buy.getView().findViewById(R.id.btn_pay));
        Fragment byDay = AppSession.tabFragment(main);
        assertTrue(titled(byDay, "Insurance by the day"));
        // The validity field starts a date-range picker; the test reads its intent rather than
        // running it and checks the picker's 30-day limit.
        AppSession.tap(byDay.getView().findViewById(R.id.et_validity_polise));
        Intent picker = session.launcher.nextStarted(main);
        assertEquals(30, picker.getIntExtra("dayMax", 0));
        // The period chosen starts three days ahead and ends two days after that start;
        // receiveResult hands it back as the picker's answer.
        long day = 24 * 60 * 60 * 1000L;
        long start = System.currentTimeMillis() + 3 * day;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectionStart", start).putExtra("selectionEnd", start + 2 * day));
        AppSession.idle();
        AppSession.tap(byDay.getView().findViewById(R.id.btn_pay));
        Fragment details = AppSession.tabFragment(main);
        assertTrue(AppSession.until(() -> AppSession.shows(details.getView(), "Mario Rossi")));
        AppSession.tap(details.getView().findViewById(R.id.btn_pay));
        Payments.started(session, main);
        JsonObject policy = backend.get().findById("insurancePolicies", 3);
        // For this period the stored policy has product code day_without_worries and cost 300.0,
        // which the test's name ties to its days at the day's price.
        assertEquals("day_without_worries 300.0", policy.get("productCode").getAsString() + " " + policy.get("cost"));
    }

    @Test
    public void propertyInsuranceHasOneInsuredAmount() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        Fragment buy = buy(main, "Property insurance");
        // The buy screen shows the insured total with a space between the thousands, and the
        // details screen repeats that one sum.
        assertTrue("the total of the items insured", AppSession.shows(buy.getView(), "900 000"));
        AppSession.tap(buy.getView().findViewById(R.id.btn_pay));
        Fragment details = AppSession.tabFragment(main);
        assertTrue(AppSession.until(() -> AppSession.shows(details.getView(), "Mario Rossi")));
        assertTrue(AppSession.shows(details.getView(), "900 000"));
    }

    @Test
    public void policyPdfAndCallingAboutAnInsuredEvent() throws Exception {
        Activity main = new AppSession().signInToMain();
        Fragment insurance = open(main);
        assertTrue(AppSession.until(() -> atEnd(insurance) && AppSession.shows(insurance.getView(), "№ POL-1")));
        // tap climbs from the text to the clickable row holding the policy number.
        tap(insurance.getView(), "№ POL-1");
        Fragment policy = AppSession.tabFragment(main);
        atEnd(policy);
        AppSession.idle();
        assertTrue(titled(policy, "My policy"));
        // The failed download comes first, so the viewer that assertPdf waits for can only come
        // from the tap after it.
        failedDownloadOpensNoViewer(main, policy.getView().findViewById(R.id.ll_sample_polise));
        AppSession.tap(policy.getView().findViewById(R.id.ll_sample_polise));
        assertPdf(main, "Policy POL-1");
        AppSession.tap(policy.getView().findViewById(R.id.btn_insurance_event));
        Fragment event = AppSession.tabFragment(main);
        assertTrue(String.valueOf(event), event instanceof InsuranceEventFragment);
        assertTrue(titled(event, "Insurance event"));
        AppSession.tap(event.getView().findViewById(R.id.btn_insurance_event));
        // Tapping the event button shows a dialog; its positive button leads to the dial intent
        // checked below.
        assertTrue(AppSession.until(() -> ShadowDialog.getLatestDialog() != null));
        AppSession.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(main).getNextStartedActivity();
        // The app starts a dial intent with the insurer's number, not a call.
        assertEquals(Intent.ACTION_DIAL + " tel:+390612345678", dial.getAction() + " " + dial.getData());
    }

    /** Opens the insurance from Home's banner; returns its screen. */
    static Fragment open(Activity main) throws InterruptedException {
        // Waits until the banner view exists and is shown; findViewById gives null while it is
        // absent, which shown reads as not shown.
        assertTrue(AppSession.until(() -> shown(AppSession.tabFragment(main).getView().findViewById(R.id.cv_action))));
        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.cv_action));
        Fragment insurance = AppSession.tabFragment(main);
        assertTrue(String.valueOf(insurance), insurance instanceof InsuranceFragment);
        return insurance;
    }

    /** Opens this product from the insurance screen; returns its buy screen, scrolled to its end. */
    private static Fragment buy(Activity main, String product) throws InterruptedException {
        // Opens the insurance screen, then taps the row whose visible text is the product's name.
        tap(open(main).getView(), product);
        Fragment buy = AppSession.tabFragment(main);
        atEnd(buy);
        AppSession.idle();
        return buy;
    }

    /** Waits for a shown view reading this text and taps it (or the first clickable view holding it). */
    static void tap(View root, String text) throws InterruptedException {
        // Fails with the text as its message when no shown view reads it in time.
        assertTrue(text, AppSession.until(() -> find(root, text) != null));
        View view = find(root, text);
        // The text view itself may not take clicks, so the loop moves up to the nearest clickable
        // ancestor, where the tap is handled.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        AppSession.tap(view);
    }

    /** Waits for the app to open a PDF viewer; checks the downloaded file is the PDF showing this text. */
    private static void assertPdf(Activity main, String text) throws Exception {
        // A one-element array lets the lambda keep the intent it found, since a lambda can capture
        // only effectively final locals.
        Intent[] viewer = {null};
        assertTrue(AppSession.until(() -> (viewer[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW + " application/pdf", viewer[0].getAction() + " " + viewer[0].getType());
        // Every download is saved under the same name, about-info.pdf, in the app's external
        // Downloads folder, so this reads the last file downloaded.
        File pdf = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "about-info.pdf");
        // ISO-8859-1 maps each byte to one char, so binary PDF bytes read without decoding errors;
        // a PDF string literal sits in parentheses, hence the text is wrapped in them.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("(" + text + ")"));
    }

    /** Taps this PDF's row while the server fails: the app says so and opens no viewer. */
    private void failedDownloadOpensNoViewer(Activity main, View row) throws Exception {
        backend.get().setFailing(true);
        AppSession.tap(row);
        assertTrue(AppSession.until(() -> MoreTab.snackbar(main) != null));
        AppSession.idle();
        // Only a VIEW intent fails the check; any other intent started, or none, passes.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertFalse(String.valueOf(started), started != null && Intent.ACTION_VIEW.equals(started.getAction()));
        backend.get().setFailing(false);
    }

    /** Whether the screen's toolbar shows this title. */
    private static boolean titled(Fragment screen, String title) {
        // shows searches under the toolbar view, so the title must be text inside the toolbar.
        return AppSession.shows(screen.getView().findViewById(R.id.toolbar), title);
    }

    /** Scrolls the screen's list to its end, as the user does to see the policies under the products; true. */
    static boolean atEnd(Fragment screen) {
        // getItemCount() - 1 is the last row's position; returning true lets the call sit inside
        // an until condition and rescroll on every check.
        androidx.recyclerview.widget.RecyclerView list = screen.getView().findViewById(R.id.rv_items);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return true;
    }

    private static boolean shown(View view) {
        // A null view counts as not shown, so it can be checked before the view exists.
        return view != null && view.isShown();
    }

    /** The shown text view under this one that reads this text, or null. */
    static TextView find(View view, String text) {
        // contentEquals compares characters whatever CharSequence the TextView returns, a Spanned
        // for example; the search is depth-first and returns the first shown match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
