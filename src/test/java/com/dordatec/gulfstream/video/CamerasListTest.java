/*
 * Checks the Video tab list against the backend seed: the row "Ingresso" shows a play icon and
 * "Giardino" shows the no-connection text. Tapping Ingresso's switch must then do two things. It
 * must write enableMotionDetectionOnArming into camera 401's settings in the backend, and the
 * row's switch must read checked once the list shows it again.
 */
package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Video tab lists the panel's IP cameras; a camera's switch turns motion detection on arming on. */
@RunWith(RobolectricTestRunner.class)
public class CamerasListTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsCamerasAndSwitchesMotionDetectionOnArming() throws Exception {
        Activity main = VideoTab.open(new AppSession());

        View online = VideoTab.row(main, "Ingresso");
        assertEquals(View.VISIBLE, online.findViewById(R.id.iv_play).getVisibility());
        assertTrue(AppSession.shows(VideoTab.row(main, "Giardino").findViewById(R.id.tv_no_signal), main.getString(R.string.has_no_connection)));
        CompoundButton motionSwitch = online.findViewById(R.id.sw_item);
        // The switch becomes visible only after the rows load, and a tap on a hidden switch would
        // test nothing.
        assertTrue(VideoTab.waitFor(() -> motionSwitch.getVisibility() == View.VISIBLE));

        AppSession.tap(motionSwitch);

        assertTrue(VideoTab.waitFor(() -> VideoTab.camera(backend, 401).getAsJsonObject("settings")
                .get("enableMotionDetectionOnArming").getAsBoolean()));
        // The row is looked up again rather than reusing motionSwitch, because the list may rebind
        // its rows after the change.
        assertTrue(VideoTab.waitFor(() -> ((CompoundButton) VideoTab.row(main, "Ingresso").findViewById(R.id.sw_item)).isChecked()));
    }
}
