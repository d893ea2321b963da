/*
 * Plays one recorded clip of an IP camera. The presenter loads the clip and its play data and
 * calls init. init fills the header, sets the seek bar length in whole seconds and starts playback
 * at second zero. Positions pass between the vendor player and the seek bar as seconds from the
 * clip's start: play turns a second into an absolute time, and the player's time callback turns it
 * back. SOS, share and live view go through the presenter, which answers through the view methods.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpVideoBinding
import com.dordatec.gulfstream.models.ipcameras.ClipPlayInfo
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.VideoClip
import com.dordatec.gulfstream.presenters.IpVideoPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.setOnSeekBarChangeCallback
import com.dordatec.gulfstream.utils.setWindowCallback
import com.dordatec.gulfstream.views.IpVideoView
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow
import kotlinx.coroutines.Job
import moxy.ktx.moxyPresenter
import java.io.File

/**
 * A recorded clip of an IP camera ("id", with its event "eventId"): clip details, play in the
 * vendor's player with pause and seek, SOS call, share and the way to the camera's live view.
 */
class IpVideoActivity : ProtectedActivity2<ActivityIpVideoBinding>(R.layout.activity_ip_video), IpVideoView {

    /**
     * Missing extras reach the presenter as -1.
     */
    private val presenter by moxyPresenter { IpVideoPresenter(intent.getIntExtra("id", -1), intent.getIntExtra("eventId", -1)) }

    /**
     * Pending re-hide of the system bars in landscape (see IpVideoActivitySystemUiListener).
     */
    var hideJob: Job? = null

    /**
     * Both stay null until init, and play does nothing until both are set.
     */
    private var clip: VideoClip? = null
    private var playInfo: ClipPlayInfo? = null

    /** The vendor player of the clip: its play time moves the seek bar (seconds from the clip's start). */
    private val playWindow = LCOpenSDK_PlayWindow().apply {
        // Any player result is treated as a failure. Example for the time callback: a shot at
        // 1_000_000 ms and a time of 1_012_500 ms give progress 12. Reaching the clip's end marks
        // playback stopped, and with no known end every tick does so.
        setWindowCallback(onPlayBegan = {
            hideConnecting()
            binding.btnPlay.isSelected = true
        }, onPlayerResult = { _, _, _ ->
            hideConnecting()
            binding.btnPlay.isSelected = false
            showError(string(R.string.video_is_unavailable))
        }, onPlayerTime = { _, time ->
            val clip = clip ?: return@setWindowCallback
            binding.seekBar.progress = ((time - clip.getShotAtMillis()) / 1000).toInt()
            if (time >= (clip.getEndMillis() ?: time)) binding.btnPlay.isSelected = false
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener writes hideJob and calls hideSystemUI.
        window.decorView.setOnSystemUiVisibilityChangeListener(IpVideoActivitySystemUiListener(this))
        binding.btnLiveVideo.setOnClickListener { presenter.liveVideoProcess() }
        // A super-long press asks the presenter for the SOS call. A plain tap only returns the
        // button to its waiting state.
        binding.btnSos.setOnSuperLongClickListener { presenter.callArmoredForces() }
        binding.btnSos.setOnClickListener { sosToAwaitState() }
        // A selected button means the clip is playing. At the end (progress 90 of max 90) play
        // restarts from second 0; otherwise it resumes from the bar's position.
        binding.btnPlay.setOnClickListener {
            if (binding.btnPlay.isSelected) pause()
            else play(if (binding.seekBar.progress >= binding.seekBar.max) 0 else binding.seekBar.progress)
        }
        // The record restarts only when the thumb is released, not on every progress change.
        binding.seekBar.setOnSeekBarChangeCallback(onStopTrackingTouch = { play(it.progress) })
    }

    override fun onStop() {
        // Playback stops whenever the screen leaves view. Nothing restarts it on return, so the
        // user presses play again.
        pause()
        super.onStop()
    }

    /** Plays the clip from the given second. */
    private fun play(second: Int) {
        // Returns quietly until init has supplied both the clip and the play data.
        val clip = clip ?: return
        val info = playInfo ?: return
        val begin = clip.getShotAtMillis()
        // The start time is absolute: a shot at 1_000_000 ms and second 5 give 1_005_000. Without
        // an end time, the end passed equals the shot time.
        playWindow.playRecord(info.accessToken, info.deviceId, info.externalId, info.channelId,
            begin + second * 1000L, clip.getEndMillis() ?: begin)
    }

    private fun pause() {
        playWindow.stopRecord()
        binding.btnPlay.isSelected = false
    }

    private fun hideConnecting() {
        binding.tvConnecting.visibility = View.GONE
        binding.ivConnecting.visibility = View.GONE
        binding.ivConnectingArrows.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.action_share, 0, R.string.screens_share)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            presenter.share()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sticky immersive mode hides the status and navigation bars. When they reappear, the system
     * UI listener reacts.
     */
    fun hideSystemUI() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * Both arguments may be null; the texts then go empty and the bar's max is 0. Example: a clip
     * of 90_500 ms gives a max of 90.
     */
    override fun init(clipInfo: VideoClip?, playInfo: ClipPlayInfo?) {
        supportActionBar?.title = clipInfo?.cameraName
        binding.tvSubtitle.text = clipInfo?.let { DateUtils.millisToSmartFormat(this, it.getShotAtMillis()) }
        binding.tvStartTime.text = binding.tvSubtitle.text
        binding.tvEndTime.text = clipInfo?.duration
        clip = clipInfo
        this.playInfo = playInfo
        binding.seekBar.max = ((clipInfo?.getDurationInMillis() ?: 0L) / 1000).toInt()
        updateSosEnabled(true)
        play(0)
    }

    /**
     * After the SOS call the hint hides, and the super-long press is turned off so it can't
     * trigger the call again.
     */
    override fun sosToDoneState() {
        binding.tvSosHint.visibility = View.INVISIBLE
        binding.btnSos.apply {
            setContent(string(R.string.call_performed), R.drawable.sos_check)
            isSuperLongClickEnabled = false
        }
    }

    /**
     * Turns the super-long press back on and restores the plain SOS icon.
     */
    override fun sosToAwaitState() {
        binding.tvSosHint.visibility = View.VISIBLE
        binding.btnSos.apply {
            isSuperLongClickEnabled = true
            setContent(null, R.drawable.sos_icon)
        }
    }

    /**
     * The overlay becomes clickable so it takes the taps while the call runs, and it shows a
     * running progress drawable.
     */
    override fun showSosProgress() {
        binding.vSosProgress.apply {
            isClickable = true
            background = ProgressDrawable(this).apply { start() }
        }
    }

    /**
     * Stops the drawable's animation before dropping it.
     */
    override fun dismissSosProgress() {
        binding.vSosProgress.apply {
            isClickable = false
            (background as? ProgressDrawable)?.stop()
            background = null
        }
    }

    /**
     * Nothing happens for a null file. The file is exposed under the app's fileprovider authority
     * with a read grant, so the chosen app can open the MP4.
     */
    override fun share(file: File?) {
        file ?: return
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND)
            .setType("video/mp4")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
    }

    override fun showErrorCritical(message: String?) {
        showDialog(AlertFragment::class, AlertFragment.args(message = message))
    }

    override fun updateSosVisibility() {
        binding.btnSos.visibility = View.VISIBLE
    }

    override fun updateSosEnabled(enabled: Boolean) {
        binding.btnSos.isEnabled = enabled
    }

    /**
     * Nothing opens for a null camera. CLEAR_TOP clears anything above a live view already in the
     * stack.
     */
    override fun showLiveScreen(ipCamera: IpCamera?) {
        ipCamera ?: return
        showActivity(LiveActivity::class, bundle("model" to ipCamera), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }
}
