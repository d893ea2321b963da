/*
 * Drives the reports screens from a signed-in session against the Backend rule. The test opens the
 * list of open tickets, switches to the archive, and reads what each row shows. titles reads the
 * list adapter's report models, and shownTexts walks a row's view tree for visible text.
 * ChatReportTest.row picks the row whose item is a ReportViewModel. until polls because the list
 * is filled by background calls after the fragment opens.
 */
package com.dordatec.gulfstream.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briletec.ui.adapters.HeaderFooterListAdapter;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.ReportsFragment;
import com.dordatec.gulfstream.viewmodels.ReportViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Reports (tickets) from the app's start: the lists, a new report, the chat and its attachments. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own Backend, run
     * around it as a rule.
     */
    @Rule
    public final Backend backend = new Backend();

    private final AppSession session = new AppSession();

    /** Signs in, opens More › Reports and returns the main screen with the reports list shown. */
    private Activity openReports() throws Exception {
        Activity main = session.signInToMain();
        AppSession.selectTab(main, R.id.action_more);
        AppSession.tap(AppSession.tabFragment(main).getView().findViewById(R.id.btn_reports));
        return main;
    }

    /** The titles of the reports the list shows. */
    static List<String> titles(Fragment reports) {
        List<String> result = new ArrayList<>();
        // Every entry is cast to DataItem, and only those whose data is a ReportViewModel add a
        // title. Rows with other data add nothing.
        for (Object item : ((ReportsFragment) reports).adapter.getCurrentList()) {
            Object data = ((HeaderFooterListAdapter.DataItem) item).getData();
            if (data instanceof ReportViewModel) {
                result.add(((ReportViewModel) data).getModel().getTitle());
            }
        }
        return result;
    }

    /** The texts a user reads in this view (a row), in order. */
    static List<String> shownTexts(View view) {
        List<String> result = new ArrayList<>();
        // Only TextViews that are shown count, so a label that is hidden, or sits under a hidden
        // parent, is skipped.
        if (view instanceof TextView && view.isShown()) {
            result.add(AppSession.shownText(view));
        }
        // Children are visited depth first in child order, so texts come out in the order the tree
        // holds them. A view that is not a ViewGroup never enters the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            result.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return result;
    }

    /** Lets background calls answer until the condition holds (or ten seconds pass). */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Stops as soon as the condition holds, otherwise after 50 idles. It returns without
        // failing either way, so callers assert afterwards.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppSession.idle();
        }
    }

    @Test
    public void reportsListsOpenAndArchivedTickets() throws Exception {
        Activity main = openReports();
        Fragment reports = AppSession.tabFragment(main);
        // Waits for the titles, which arrive from the backend after the fragment opens.
        until(() -> !titles(reports).isEmpty());
        assertEquals(List.of("Sensore del garage"), titles(reports));
        List<String> open = shownTexts(ChatReportTest.row(reports.getView().findViewById(R.id.rv_items), item -> item instanceof ReportViewModel));
        // The row's texts must include the title and "1". The message prints every text if this
        // fails.
        assertTrue(String.valueOf(open), open.contains("Sensore del garage") && open.contains("1"));

        AppSession.tap(reports.getView().findViewById(R.id.btn_archive));
        // Tapping the archive button puts a different fragment in the tab, so it is looked up
        // again instead of reusing reports.
        Fragment archive = AppSession.tabFragment(main);
        assertEquals(List.of("Fattura di marzo"), titles(archive));
        List<String> closed = shownTexts(ChatReportTest.row(archive.getView().findViewById(R.id.rv_items), item -> item instanceof ReportViewModel));
        // The archived row must show its title and must not show "0" among its texts.
        assertTrue(String.valueOf(closed), closed.contains("Fattura di marzo") && !closed.contains("0"));
    }
}
