/*
 * Signs in, switches to More and checks the name and e-mail shown there against the profile and
 * the sign-in login. It also checks that the contract info entry stays GONE after a plain sign-in
 * while the instruction entry is VISIBLE.
 */
package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More tab: the user's name and e-mail from the profile; the entries the code hides stay hidden. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void moreTabShowsTheUser() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain();
        AppSession.selectTab(main, R.id.action_more);
        View more = AppSession.tabFragment(main).getView();
        assertEquals("Mario Rossi", AppSession.shownText(more.findViewById(R.id.tv_name)));
        assertEquals(AppSession.LOGIN, AppSession.shownText(more.findViewById(R.id.tv_email)));
        // Contract info is reached only through a notification's screen, so a plain sign-in must
        // not show its entry.
        assertEquals(View.GONE, more.findViewById(R.id.btn_contract_info).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.btn_instruction).getVisibility());
    }
}
