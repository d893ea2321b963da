/*
 * Sets the status id of agreement 101 in the backend before anything signs in, then opens the
 * Video tab. The test expects the camera list to hold an IpCloudHolder row. It polls the attached
 * rows for that holder, taps its button, and checks the class of the screen the tap starts.
 */
package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.holders.IpCloudHolder;
import com.dordatec.gulfstream.screens.payment.DebtActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On a stopped contract the Video tab offers the paid IP cloud, which opens the debt payment. */
@RunWith(RobolectricTestRunner.class)
public class IpCloudOfferTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void stoppedContractOffersIpCloudPayment() throws Exception {
        // The status is changed before the session exists, so the app sees it from its first load
        // of agreements.
        backend.get().findById("agreements", 101).getAsJsonObject("status").addProperty("id", 3);
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        AppSession.selectTab(main, R.id.action_video);
        // A one-element array, because the lambda can only capture effectively final locals but
        // must hand the found button out.
        View[] offer = new View[1];
        assertTrue(VideoTab.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rv_cameras);
            // Only rows attached to the RecyclerView are scanned. If several rows are
            // IpCloudHolders, the last one found wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof IpCloudHolder) {
                    offer[0] = list.getChildAt(i).findViewById(R.id.btn_item);
                }
            }
            return offer[0] != null;
        }));

        AppSession.tap(offer[0]);

        // The started screen is checked by its intent's component class name, as recorded by the
        // session's launcher.
        assertEquals(DebtActivity.class.getName(), session.launcher.nextStarted(main).getComponent().getClassName());
    }
}
