/*
 * Signs in to an object whose panel has no IP cameras, finds the GuideActivity the main screen
 * started and taps next once per page. The current page must match the number of taps so far, and
 * the last tap must finish the guide and clear the Settings flag that makes it due. Afterwards the
 * main screen must still be running, and switching to More and back must show MainFragment again.
 */
package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.MainFragment;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.screens.info.GuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The guide the main screen opens on its first start pages through to its end and is not due
 * again; the in-app update check (Play Core, which finds no update here) leaves the main screen on.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theGuidePagesThroughOnceAndTheMainScreenGoesOn() throws Exception {
        AppSession session = new AppSession();
        Activity main = session.signInToMain(101, 303); // a panel without IP cameras, which skip the guide
        Activity guide = null;
        // Keeps the last GuideActivity among the started screens.
        for (ActivityController<? extends Activity> started : session.launcher.started()) {
            guide = started.get() instanceof GuideActivity ? started.get() : guide;
        }
        ViewPager pages = guide.findViewById(R.id.viewpager);
        assertTrue(pages.getAdapter().getCount() > 0);
        // Every tap but the last turns one page; the tap on the last page finishes the guide.
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            assertEquals(page, pages.getCurrentItem());
            assertFalse(guide.isFinishing());
            AppSession.tap(guide.findViewById(R.id.btn_next));
        }
        assertTrue(guide.isFinishing());
        assertFalse(Settings.INSTANCE.getNeedShowGuide());

        AppSession.idle();
        assertFalse(main.isFinishing());
        // Leaving the Home tab and coming back checks that the main screen still switches tabs
        // after the guide.
        AppSession.selectTab(main, R.id.action_more);
        AppSession.selectTab(main, R.id.action_main);
        assertTrue(AppSession.tabFragment(main) instanceof MainFragment);
    }
}
