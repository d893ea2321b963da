package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.DeviceOrderFragment;
import com.dordatec.gulfstream.fragments.PromoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IP-camera offer, opened from its notification: ordering it creates the order and leads to the device order. */
@RunWith(RobolectricTestRunner.class)
public class PromosTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void orderTheOfferedCamera() throws Exception {
        Bundle params = new Bundle();
        params.putInt("promoId", 1);
        MoreTab more = new MoreTab().openAt(R.id.btn_promo, params);
        Fragment promo = more.current();
        assertTrue(promo instanceof PromoFragment);
        more.tap(R.id.btn_action);
        MoreTab.waitFor(() -> backend.get().findById("cameraOrders", 1) != null && more.current() instanceof DeviceOrderFragment);
        assertEquals(4990f, backend.get().findById("cameraOrders", 1).get("price").getAsFloat(), 0f);
        assertTrue(more.current() instanceof DeviceOrderFragment);
    }
}
