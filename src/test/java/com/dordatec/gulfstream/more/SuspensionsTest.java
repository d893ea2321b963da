/*
 * Exercises the suspension screens against the backend. A ContractStopFragment holds two
 * ContractStopListFragment children, found by their type argument, 0 for planned and 1 for past.
 * Each child has a presenter whose items and available days the tests read directly. Planning and
 * changing go through a separate picker screen answered by more.answer, where pick taps two
 * calendar days, confirms, and waits until the screen finishes or shows its error. Server replies
 * arrive asynchronously, so every step waits on the presenter before asserting. Rows are addressed
 * by adapter position with 0 as the header, so item n is row n + 1.
 */
package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.DatePeriodView;
import com.dordatec.gulfstream.fragments.ContractStopFragment;
import com.dordatec.gulfstream.fragments.ContractStopListFragment;
import com.dordatec.gulfstream.fragments.SwitchTariffFragment;
import com.dordatec.gulfstream.screens.ConfirmSwitchTariffActivity;
import com.dordatec.gulfstream.models.suspensions.SuspenseContract;
import com.dordatec.gulfstream.utils.DateUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

/** Suspensions of the object's service, opened from their notification: lists, plan, change, cancel. */
@RunWith(RobolectricTestRunner.class)
public class SuspensionsTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void planChangeAndCancel() throws Exception {
        MoreTab more = new MoreTab().openAt(R.id.btn_contract_stop);
        Fragment stop = more.current();
        assertTrue(stop instanceof ContractStopFragment);
        ContractStopListFragment planned = list(stop, 0);
        // Waits for both the one planned item and the available days, which load separately.
        MoreTab.waitFor(() -> planned.presenter.getItems().size() == 1 && planned.presenter.getAvailable() != null);
        assertEquals(1, planned.presenter.getItems().size());
        assertEquals(1, list(stop, 1).presenter.getItems().size());
        // The header, row 0, shows the days left: 60 − 14 − 10 = 36, where 14 is the past
        // suspension's length.
        assertEquals(60 - 14 - 10, planned.presenter.getAvailable().getDaysLeft());
        assertTrue(AppSession.shows(row(planned, 0), "36 days"));
        // A past one shows its days, and can't be changed or cancelled.
        MoreTab.tab(stop, 1);
        View past = row(list(stop, 1), 0);
        assertTrue(AppSession.shows(past, "14 days"));
        assertEquals(View.GONE, past.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, past.findViewById(R.id.btn_cancel).getVisibility());
        MoreTab.tab(stop, 0);

        AppSession.tap(stop.getView().findViewById(R.id.action_add));
        // The first period is refused: the error shows, Confirm is disabled and the screen stays
        // open. The second period is accepted and the screen finishes.
        more.answer(picker -> {
            pick(picker, day(2030, 2, 8), day(2030, 2, 12));
            assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_error).getVisibility());
            assertFalse(picker.findViewById(R.id.btn_confirm).isEnabled() || picker.isFinishing());
            pick(picker, day(2030, 3, 1), day(2030, 3, 5));
            MoreTab.waitFor(picker::isFinishing);
            assertTrue(picker.isFinishing());
        });
        // The new suspension is the second planned item, and its period starts on the day tapped
        // first.
        MoreTab.waitFor(() -> planned.presenter.getItems().size() == 2);
        assertEquals(2, planned.presenter.getItems().size());
        SuspenseContract added = planned.presenter.getItems().get(1);
        assertEquals("2030-03-01T00:00:00", added.getPeriod().getFrom());

        // Row 2 is item 1, the suspension just added. Stretching it to 20 days leaves 60 − 14 − 10
        // − 20 = 16 days.
        AppSession.tap(row(planned, 2).findViewById(R.id.btn_edit));
        more.answer(picker -> pick(picker, day(2030, 3, 1), day(2030, 3, 20)));
        MoreTab.waitFor(() -> planned.presenter.getItems().get(1).getPeriod().getTotalDays() == 20);
        assertTrue(AppSession.shows(row(planned, 2), "20 days"));
        assertEquals(60 - 14 - 10 - 20, planned.presenter.getAvailable().getDaysLeft());

        // Cancelling row 1, the item that was there before the test, leaves only the added one,
        // now at index 0.
        AppSession.tap(row(planned, 1).findViewById(R.id.btn_cancel));
        MoreTab.tapDialog(android.R.id.button1);
        MoreTab.waitFor(() -> planned.presenter.getItems().size() == 1);
        assertEquals(1, planned.presenter.getItems().size());
        assertEquals(added.getId(), planned.presenter.getItems().get(0).getId());
    }

    /** The header offers the basic tariff; switching to it opens the confirmation with the ticket's code. */
    @Test
    public void switchToTheBasicTariff() throws Exception {
        MoreTab more = new MoreTab().openAt(R.id.btn_contract_stop);
        // Row 0 of the planned list is its header, whose banner button opens the tariff page.
        AppSession.tap(row(list(more.current(), 0), 0).findViewById(R.id.btn_banner));
        Fragment tariff = more.current();
        assertTrue(tariff instanceof SwitchTariffFragment);
        AppSession.tap(tariff.getView().findViewById(R.id.btn_go_to_tariff));
        // After confirming, a ticket is stored on agreement 101 and the confirmation screen starts
        // with "7101" as its id extra. The wait covers the request's round trip.
        MoreTab.tapDialog(android.R.id.button1);
        MoreTab.waitFor(() -> shadowOf(more.main).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(more.main).getNextStartedActivity();
        assertEquals(ConfirmSwitchTariffActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("7101", confirm.getStringExtra("id"));
        assertTrue(backend.get().findById("agreements", 101).has("tariffTicket"));
    }

    /** A running suspension is ended today: it keeps its start and its period ends today. */
    @Test
    public void endARunningSuspension() throws Exception {
        LocalDate today = LocalDate.now();
        // Copies suspension 1 as id 3, in state 3, running from three days ago to four days ahead.
        // It is added to the backend before the screen opens, so it arrives in the first load.
        JsonObject running = backend.get().findById("suspensions", 1).deepCopy();
        running.addProperty("id", 3);
        running.addProperty("from", today.minusDays(3).toString());
        running.addProperty("to", today.plusDays(4).toString());
        running.addProperty("state", 3);
        backend.get().state().getAsJsonArray("suspensions").add(running);
        MoreTab more = new MoreTab().openAt(R.id.btn_contract_stop);
        ContractStopListFragment planned = list(more.current(), 0);
        MoreTab.waitFor(() -> planned.presenter.getItems().size() == 2);
        // It is the second planned item, row 2, and counts 8 days: today − 3 to today + 4
        // inclusive is 3 + 4 + 1.
        assertTrue(AppSession.shows(row(planned, 2), "8 days"));

        AppSession.tap(row(planned, 2).findViewById(R.id.btn_cancel));
        MoreTab.tapDialog(android.R.id.button1);
        // The app sends the object's today, which may not be the machine's near midnight.
        String end = DateUtils.toDateFormat(Calendar.getInstance()).substring(0, 10);
        // running is the same object held in the backend array, so the app's update shows up in
        // it.
        MoreTab.waitFor(() -> end.equals(running.get("to").getAsString()));
        assertEquals(today.minusDays(3) + "/" + end, running.get("from").getAsString() + "/" + running.get("to").getAsString());
        // The count includes both ends: a start three days ago and an end today give 3 + 1 = 4
        // days.
        long days = ChronoUnit.DAYS.between(today.minusDays(3), LocalDate.parse(end)) + 1;
        assertTrue(AppSession.until(() -> planned.presenter.getItems().get(1).getPeriod().getTotalDays() == days));
        assertTrue(AppSession.shows(row(planned, 2), days + " days"));
    }

    /**
     * Returns the child list whose type argument matches, and fails the test if there is none.
     */
    private static ContractStopListFragment list(Fragment stop, int type) {
        for (Fragment child : stop.getChildFragmentManager().getFragments()) {
            if (child instanceof ContractStopListFragment && child.getArguments().getInt("type") == type) {
                return (ContractStopListFragment) child;
            }
        }
        throw new AssertionError("No list of type " + type);
    }

    /** The row at this adapter position (0 is the header). */
    private static View row(ContractStopListFragment list, int position) throws InterruptedException {
        return MoreTab.row(list.getView().findViewById(R.id.rv_items), position);
    }

    /**
     * Taps both ends of the period and confirms. It returns once the screen is finishing or shows
     * its error, so callers can assert either outcome.
     */
    private static void pick(Activity picker, Calendar from, Calendar to) throws InterruptedException {
        DatePeriodView view = picker.findViewById(R.id.date_period_view);
        tapDay(view, from);
        tapDay(view, to);
        AppSession.tap(picker.findViewById(R.id.btn_confirm));
        MoreTab.waitFor(() -> picker.isFinishing() || picker.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
    }

    /** Taps this day on the calendar, as a user picks an end of the period (Confirm waits for one). */
    private static void tapDay(DatePeriodView view, Calendar day) throws InterruptedException {
        // Only laid-out children are searched, so the calendar first scrolls to the day and idles
        // to lay out its cells. Cells are then matched by year and day of year.
        view.scrollTo(day);
        AppSession.idle();
        for (int i = 0; i < view.getChildCount(); i++) {
            Calendar shown = ((DatePeriodView.Holder) view.getChildViewHolder(view.getChildAt(i))).getModel();
            if (shown.get(Calendar.YEAR) == day.get(Calendar.YEAR) && shown.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                AppSession.tap(view.getChildAt(i).findViewById(R.id.tv_day));
                return;
            }
        }
        throw new AssertionError("The calendar does not show " + day.getTime());
    }

    /**
     * Returns noon on that day with the other fields cleared. The month argument is one-based
     * here, while Calendar counts months from 0.
     */
    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 12, 0);
        return calendar;
    }
}
