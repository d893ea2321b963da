/*
 * Checks the SuspenseContract flags that decide which row buttons show, without any screen. The
 * suspension helper builds a contract from a state number and two days at midnight, so the cases
 * differ only in state and period.
 */
package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordatec.gulfstream.models.suspensions.Period;
import com.dordatec.gulfstream.models.suspensions.State;
import com.dordatec.gulfstream.models.suspensions.SuspenseContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Which suspensions can be cancelled or changed. */
@RunWith(RobolectricTestRunner.class)
public class SuspensionRulesTest {

    /**
     * The other constructor arguments are left null, so the flags depend on state and period
     * alone.
     */
    private static SuspenseContract suspension(int state, LocalDate from, LocalDate to) {
        return new SuspenseContract(1, null, new Period(from + "T00:00:00", to + "T00:00:00", 0), null, new State(state, null));
    }

    @Test
    public void cancelOnlyPlannedOrRunningOnesEndingAfterToday() {
        // Measured from today: state 1 starting ahead and state 3 spanning today can be cancelled,
        // but state 1 ending today and state 5 cannot.
        LocalDate today = LocalDate.now();
        assertTrue(suspension(1, today.plusDays(3), today.plusDays(9)).getCancelVisibility());
        assertTrue(suspension(3, today.minusDays(2), today.plusDays(2)).getCancelVisibility());
        assertFalse(suspension(1, today.minusDays(2), today).getCancelVisibility());
        assertFalse(suspension(5, today.plusDays(3), today.plusDays(9)).getCancelVisibility());
    }

    @Test
    public void doneOnesCannotBeEdited() {
        // A fixed future day keeps the edit case away from today, so only the state decides: 4
        // hides editing and 2 shows it.
        LocalDate from = LocalDate.of(2030, 3, 1);
        assertEquals(android.view.View.GONE, suspension(4, from, from).getEditVisibility());
        assertEquals(android.view.View.VISIBLE, suspension(2, from, from).getEditVisibility());
    }
}
