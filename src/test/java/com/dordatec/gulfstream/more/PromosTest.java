/*
 * Follows a promotion from its page to an order. openAt starts More directly on the promo page
 * with promoId 1 in its arguments. From there the navigation icon goes to the promotions list, a
 * row opens the promo again, and its action button sends the order. The last step waits on the
 * stored order and on the new page together, because both the request and the screen change finish
 * asynchronously.
 */
package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.DeviceOrderFragment;
import com.dordatec.gulfstream.fragments.PromoFragment;
import com.dordatec.gulfstream.fragments.PromosFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The IP-camera offer, opened from its notification, shows its prices; the back arrow leads to the
 * promotions, whose camera row opens it again; ordering it creates the order and leads to the device order.
 */
@RunWith(RobolectricTestRunner.class)
public class PromosTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void orderTheOfferedCamera() throws Exception {
        // promoId 1 selects the offer whose price, 4990, is checked on the page and again in the
        // stored order.
        Bundle params = new Bundle();
        params.putInt("promoId", 1);
        MoreTab more = new MoreTab().openAt(R.id.btn_promo, params);
        Fragment promo = more.current();
        assertTrue(promo instanceof PromoFragment);
        assertTrue(AppSession.shows(promo.getView(), "4990 ₽"));

        AppSession.tap(MoreTab.navigation(promo));
        assertTrue(more.current() instanceof PromosFragment);
        RecyclerView promos = more.current().getView().findViewById(R.id.rv_items);
        // Row 1 shows promo1's title, and row 0's button is the one that reopens the promo page.
        assertTrue(AppSession.shows(MoreTab.row(promos, 1), more.main.getString(R.string.promo1_title)));
        AppSession.tap(MoreTab.row(promos, 0).findViewById(R.id.btn_item));
        assertTrue(more.current() instanceof PromoFragment);

        more.tap(R.id.btn_action);
        // Waits for both the camera order with id 1 and the device order page, since either may
        // come first.
        MoreTab.waitFor(() -> backend.get().findById("cameraOrders", 1) != null && more.current() instanceof DeviceOrderFragment);
        assertEquals(4990f, backend.get().findById("cameraOrders", 1).get("price").getAsFloat(), 0f);
        assertTrue(more.current() instanceof DeviceOrderFragment);
        assertTrue(AppSession.shows(more.current().getView().findViewById(R.id.toolbar), "Order a device"));
    }
}
