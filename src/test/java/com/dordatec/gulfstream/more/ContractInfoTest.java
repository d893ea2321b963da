/*
 * Opens the contract's information through a notification with MoreTab.openAt, waits for its list
 * to hold at least four rows and checks that row 3 is the InfoButton for the contract's copy.
 * Tapping that row's content starts a viewer, found by draining the started intents until an
 * ACTION_VIEW one appears. The file cached under the agreement's key must then begin with the PDF
 * header.
 */
package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.ContractInfoFragment;
import com.dordatec.gulfstream.models.info.InfoButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The contract's information, opened from a notification's screen: its number, and its electronic copy opened as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class ContractInfoTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void viewAndOpenTheContractPdf() throws Exception {
        MoreTab more = new MoreTab().openAt(R.id.btn_contract_info);
        Fragment info = more.current();
        assertTrue(info instanceof ContractInfoFragment);
        RecyclerView rows = info.getView().findViewById(R.id.rv_infos);
        // waitFor gives up silently after its limit, so the assertion on row 3 is what fails if
        // the list stays short.
        MoreTab.waitFor(() -> rows.getAdapter().getItemCount() > 3);
        assertTrue(((com.gallarix.adapters.RecyclerArrayAdapter<?>) rows.getAdapter()).getItems().get(3) instanceof InfoButton);

        AppSession.tap(MoreTab.row(rows, 3).findViewById(R.id.cl_content));
        Intent[] viewer = {null};
        MoreTab.waitFor(() -> {
            // Each call takes the next started intent, so any other intents the app starts before
            // the viewer are skipped.
            for (Intent next = shadowOf(more.main).getNextStartedActivity(); next != null && viewer[0] == null; next = shadowOf(more.main).getNextStartedActivity()) {
                viewer[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
            }
            return viewer[0] != null;
        });
        assertEquals("application/pdf", viewer[0].getType());
        java.io.File pdf = com.briletec.utils.CacheManager.INSTANCE.getFile("agreement-pdf-101");
        // ISO-8859-1 keeps one char per byte, so the header check reads the file's first bytes as
        // they are.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
