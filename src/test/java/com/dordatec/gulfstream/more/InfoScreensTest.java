/*
 * Opens More › Instruction, taps its video button and checks the started intent names
 * ExoPlayerActivity with the instruction link as its url extra. The player is then started from
 * that intent and must hold a VideoView and a toolbar with the video's title. Back from the
 * instruction returns to the More menu, where About must list four rows.
 */
package com.dordatec.gulfstream.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.fragments.AboutFragment;
import com.dordatec.gulfstream.fragments.InstructionFragment;
import com.dordatec.gulfstream.screens.ExoPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More › Instruction plays the instruction video; More › About shows the login, versions and device. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void instructionVideoAndAbout() throws Exception {
        MoreTab more = new MoreTab().open();
        Fragment instruction = more.tap(R.id.btn_instruction);
        assertTrue(instruction instanceof InstructionFragment);
        AppSession.tap(instruction.getView().findViewById(R.id.btn_video));
        Intent video = shadowOf(more.main).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(instruction.getString(R.string.instruction_video_link), video.getStringExtra("url"));
        // The intent is only recorded by Robolectric, so the launcher starts the player from it to
        // check its views.
        Activity player = more.session.launcher.follow(video);
        assertTrue(player.findViewById(R.id.video_view) instanceof VideoView);
        assertTrue("the toolbar reads the video's title", AppSession.shows(player.findViewById(R.id.toolbar), "Instruction"));
        player.finish();

        // Finishing the player leaves the instruction screen, so back is pressed on its activity
        // to return to the More menu.
        more.current().requireActivity().onBackPressed();
        AppSession.idle();
        Fragment about = more.tap(R.id.btn_about);
        assertTrue(about instanceof AboutFragment);
        RecyclerView items = about.getView().findViewById(R.id.rv_items);
        assertEquals(4, items.getAdapter().getItemCount());
    }
}
