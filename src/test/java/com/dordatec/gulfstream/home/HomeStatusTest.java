package com.dordatec.gulfstream.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home shows the selected panel's arm status as the server reports it. */
@RunWith(RobolectricTestRunner.class)
public class HomeStatusTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void homeShowsThePanelsArmStatus() throws Exception {
        Activity home = new AppSession().signInToMain();
        AppSession.idle();

        assertEquals(home.getString(R.string.disarm), ((TextView) home.findViewById(R.id.tv_status)).getText().toString());
    }
}
