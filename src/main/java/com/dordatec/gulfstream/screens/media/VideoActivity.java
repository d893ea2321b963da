/*
 * Loads a clip's frames from the server and plays them in VideoPlayer. onCreate registers the call
 * listener and then requests the frames. The listener hands the frames to the player and starts
 * it, and onStop pauses it.
 */
package com.dordatec.gulfstream.screens.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.VideoPlayer;
import com.dordatec.gulfstream.models.videos.FramesData;
import com.dordatec.gulfstream.screens.ProtectedActivity;
import com.dordatec.gulfstream.serverlegacy.VideosService;
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener;

/**
 * Plays a recorded clip as its frame sequence: the frames of "videoId" are loaded at the screen's
 * width and played; a tap on the player pauses or resumes. "title" and "subtitle" go to the
 * toolbar.
 */
public class VideoActivity extends ProtectedActivity {

    private VideoPlayer player;

    /**
     * Runs on a successful response: the frames replace the player's content and play starts at
     * once.
     */
    private final AppCallListener videoCallListener = new AppCallListener(this) {
        @Override
        protected void onSuccess(ApiResult apiResult) {
            super.onSuccess(apiResult);
            player.setFrames(apiResult.getData(FramesData.class).getFrames());
            player.play();
        }
    };

    public VideoActivity() {
        super(R.layout.activity_video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setSubTitle(getIntent().getStringExtra("subtitle"));

        player = findViewById(R.id.vp_player);
        player.setOnClickListener(v -> player.toggle());

        // The listener is registered before the request it answers is sent.
        videoCallListener.register();
        // A missing id is sent as -1. The frames are requested at the display's width in pixels,
        // for example 1080.
        VideosService.getVideo(getIntent().getIntExtra("videoId", -1), getResources().getDisplayMetrics().widthPixels, videoCallListener);
    }

    @Override
    protected void onStop() {
        // Playback is paused here, and no later callback resumes it.
        player.pause();
        super.onStop();
    }

    /**
     * Starts the screen with the three extras that onCreate reads.
     */
    public static void show(Context context, String title, String subtitle, int videoId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }
}
