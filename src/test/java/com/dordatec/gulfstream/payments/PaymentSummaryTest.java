package com.dordatec.gulfstream.payments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Pay tab: the finance summary of the selected object, from the balance the backend keeps. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSummaryTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void payTabShowsTheFinanceSummary() throws Exception {
        View pay = Payments.open(new AppSession().signInToMain());
        RecyclerView items = pay.findViewById(R.id.rv_items);
        View header = items.getChildAt(0);
        assertEquals("250.5 ₽", Payments.text(pay, R.id.tv_balance));
        assertEquals("999.5 ₽", Payments.text(pay, R.id.tv_sum_pay));
        assertEquals("...1111", Payments.text(header, R.id.tv_end_card_number));
        assertEquals("Auto payment is on", Payments.text(header, R.id.app_compat_text_view));
        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals("Canone dicembre", Payments.texts(items.getChildAt(1)).get(0));
    }
}
