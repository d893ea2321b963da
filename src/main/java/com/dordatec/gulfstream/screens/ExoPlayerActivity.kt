/*
 * Video screen driven by intent extras. It sets an optional title, attaches platform media
 * controls to the VideoView, starts playback once the video is prepared, and pauses it in onStop.
 */
package com.dordatec.gulfstream.screens

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityExoPlayerBinding
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.presenters.ExoPlayerPresenter
import com.dordatec.gulfstream.views.ExoPlayerView
import moxy.ktx.moxyPresenter

/**
 * Plays the video at "url" with the request headers under "headers" (if any); "title" goes to the
 * toolbar. Android's VideoView plays it, with the platform media controls.
 */
class ExoPlayerActivity : ProtectedActivity2<ActivityExoPlayerBinding>(R.layout.activity_exo_player), ExoPlayerView {

    private val presenter by moxyPresenter { ExoPlayerPresenter() }

    private lateinit var videoView: VideoView

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        intent.getStringExtra("title")?.let { title = it }

        videoView = findViewById(R.id.video_view)
        videoView.setMediaController(MediaController(this).also { it.setAnchorView(videoView) })
        videoView.setOnPreparedListener { videoView.start() }
        // Without a "url" extra no video is set, so the screen stays empty and the prepared
        // listener never fires.
        val url = intent.getStringExtra("url") ?: return
        // The headers map, when present, is sent with the video request; null means no extra
        // headers.
        videoView.setVideoURI(Uri.parse(url), intent.getObject<Headers>("headers")?.headers)
    }

    override fun onStop() {
        videoView.pause()
        super.onStop()
    }
}
