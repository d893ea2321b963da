/*
 * Opens camera pushes the way a notification would: NotifIntentBuilder builds the intent and the
 * session's launcher follows it into the screen. The Backend rule serves camera, clip and event
 * data and records what the app sends. openClip is the shared entry for clip 601 of event 701 and
 * opens the Video tab first. The clip tests then drive the screen's controls and compare what it
 * shows or writes with the backend's state.
 */
package com.dordatec.gulfstream.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatec.gulfstream.AppSession;
import com.dordatec.gulfstream.Backend;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity;
import com.dordatec.gulfstream.utils.NotifIntentBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Camera pushes: an event clip opens, downloads and shares, confirms the alarm and jumps to live; a live push opens the camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraPushTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void clipPushShowsSharesConfirmsAndGoesLive() throws Exception {
        AppSession session = new AppSession();
        AppCompatActivity clip = openClip(session);

        // The title is a CharSequence, so contentEquals compares it with the camera's name.
        assertTrue(VideoTab.waitFor(() -> "Ingresso".contentEquals(clip.getSupportActionBar().getTitle())));
        assertTrue(VideoTab.waitFor(() -> backend.get().state().has("viewedEvents")));
        // The event marked viewed is 701, the one the push named.
        assertEquals(701, backend.get().state().getAsJsonArray("viewedEvents").get(0).getAsInt());

        assertTrue(shadowOf(clip).clickMenuItem(R.id.action_share));
        // A one-element array lets the lambda store the started intent for use after the wait.
        Intent[] chooser = new Intent[1];
        assertTrue(VideoTab.waitFor(() -> (chooser[0] = shadowOf(clip).getNextStartedActivity()) != null));
        // The chooser wraps the share intent, which carries the clip's content URI.
        Uri clipFile = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The file provider's "cache" root is the app's cache folder.
        java.io.File shared = new java.io.File(clip.getCacheDir(), clipFile.getPath().substring("/cache/".length()));
        // The shared file must hold the clip's content exactly as the backend serves it.
        assertEquals(backend.get().findById("videoClips", 601).get("content").getAsString(),
                new String(java.nio.file.Files.readAllBytes(shared.toPath()), StandardCharsets.UTF_8));

        // A tap readies the SOS button; held down, it confirms the alarm.
        AppSession.tap(clip.findViewById(R.id.btn_sos));
        // A down event with no up keeps the button held until the wait sees the clip marked
        // confirmed.
        clip.findViewById(R.id.btn_sos).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(VideoTab.waitFor(() -> backend.get().findById("videoClips", 601).has("confirmed")));

        // The live button opens the camera's live screen.
        assertTrue(VideoTab.tap(session, clip, R.id.btn_live_video) instanceof LiveActivity);
    }

    /** The clip plays from its start with the seek bar following, pause holds it, a seek plays on from there to the end, play then starts over. */
    @Test
    public void clipPlaysPausesAndSeeks() throws Exception {
        Activity clip = openClip(new AppSession());
        View play = clip.findViewById(R.id.btn_play);
        SeekBar seekBar = clip.findViewById(R.id.seek_bar);
        // Playing shows as the play button selected, with progress at 2 or more.
        assertTrue(VideoTab.waitFor(() -> play.isSelected() && seekBar.getProgress() >= 2));
        assertEquals(View.GONE, clip.findViewById(R.id.tv_connecting).getVisibility());
        // The bar runs from 0 to 32.
        assertEquals(32, seekBar.getMax());

        AppSession.tap(play);
        // Progress at the pause; three passes later it must be unchanged.
        int paused = seekBar.getProgress();
        VideoTab.pass(3);
        assertEquals(paused, seekBar.getProgress());
        assertFalse(play.isSelected());

        // A press and release at 7/8 of the bar's width, about 28 of 32 before padding, on its
        // vertical middle.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            seekBar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    action, seekBar.getWidth() * 7 / 8f, seekBar.getHeight() / 2f, 0));
        }
        int sought = seekBar.getProgress();
        // More than five past the paused point shows that the seek moved forward.
        assertTrue(sought > paused + 5);
        VideoTab.pass(2);
        assertTrue(play.isSelected() && seekBar.getProgress() > sought);
        // Twenty more passes run the clip to its end: progress 32 and the button no longer
        // selected.
        VideoTab.pass(20);
        assertEquals(32, seekBar.getProgress());
        assertFalse(play.isSelected());

        AppSession.tap(play);
        // Play at the end starts over, so progress falls back below 10.
        assertTrue(VideoTab.waitFor(() -> play.isSelected() && seekBar.getProgress() < 10));
    }

    @Test
    public void livePushOpensTheCameraAndAnUnknownOneNothing() throws Exception {
        AppSession session = new AppSession();
        session.signInToMain();
        // 402 is a known camera, so its live screen opens under the title Giardino.
        Activity live = session.launcher.follow(NotifIntentBuilder.buildIpLive(RuntimeEnvironment.getApplication(), Map.of("ipCameraId", "402")));
        assertTrue(live instanceof LiveActivity);
        assertEquals("Giardino", ((AppCompatActivity) live).getSupportActionBar().getTitle().toString());

        // 999 matches no camera, so the screen that opens finishes at once.
        Activity unknown = session.launcher.follow(NotifIntentBuilder.buildIpLive(RuntimeEnvironment.getApplication(), Map.of("ipCameraId", "999")));
        assertTrue(unknown.isFinishing());
    }

    /** The push of event 701's clip 601, followed from the Video tab. */
    private static AppCompatActivity openClip(AppSession session) throws Exception {
        VideoTab.open(session);
        return (AppCompatActivity) session.launcher.follow(NotifIntentBuilder.buildIpVideo(
                RuntimeEnvironment.getApplication(), Map.of("videoClipId", "601", "eventId", "701")));
    }
}
