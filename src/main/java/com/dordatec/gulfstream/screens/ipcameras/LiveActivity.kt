/*
 * Plays the live stream of one IP camera and controls its extras. LivePresenter owns the session:
 * onStart asks it to play and onStop to stop, and it answers through startStream and stopStream,
 * which drive the vendor player. The presenter pushes spotlight, lock and SOS state through the
 * update methods. A lock change made by the user goes to the presenter, and that lock's switch
 * stays disabled until the presenter ends the progress.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityLiveBinding
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.presenters.LivePresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.smartlocks.RestoreDanalockActivity
import com.dordatec.gulfstream.utils.setWindowCallback
import com.dordatec.gulfstream.views.LiveView
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow
import kotlinx.coroutines.Job
import moxy.ktx.moxyPresenter

/**
 * Live view of the IP camera passed under "model": play/stop of the session, SOS call, spotlight
 * and the smart locks bundled with the camera. The picture itself is the vendor player's.
 */
class LiveActivity : ProtectedActivity2<ActivityLiveBinding>(R.layout.activity_live), LiveView {

    /**
     * A missing camera reaches the presenter as id -1. The camera extra is read again wherever the
     * screen needs it.
     */
    private val presenter by moxyPresenter { LivePresenter(intent.getObject<IpCamera>("model")?.id ?: -1) }

    /**
     * Pending re-hide of the system bars in landscape (see LiveActivitySystemUiListener).
     */
    var navigationJob: Job? = null

    /**
     * The last state the presenter reported; a tap on the spotlight asks for the opposite.
     */
    private var spotlightOn = false

    /** The vendor player that shows the stream; when play begins the camera's preview is saved. */
    val playWindow = LCOpenSDK_PlayWindow().apply {
        // The preview is saved each time play begins, using the camera read from the intent.
        setWindowCallback(onPlayBegan = {
            binding.tvConnecting.visibility = View.GONE
            binding.ivConnecting.visibility = View.GONE
            binding.ivConnectingArrows.visibility = View.GONE
            intent.getObject<IpCamera>("model")?.savePreview(this)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = intent.getObject<IpCamera>("model")?.label
        window.decorView.setOnSystemUiVisibilityChangeListener(LiveActivitySystemUiListener(this))
        // One listener instance serves the play, spotlight and SOS buttons.
        val clickListener = LiveActivityClickAdapter(LiveActivityClickHandler(this))
        binding.btnPlay.setOnClickListener(clickListener)
        binding.btnSpotlight.setOnClickListener(clickListener)
        binding.btnSos.setOnClickListener(clickListener)
        // The progress overlay is shown before the call is requested.
        binding.btnSos.setOnSuperLongClickListener { showSosProgress(); presenter.callArmedForces(null) }
        // Each switch maps to its own lock from the presenter. The last argument picks which
        // switch is disabled while the change runs.
        binding.rightLock.onLockedChangeConfirmed = { isLocked, byUser -> onLockChanged(presenter.rightLock, isLocked, byUser, true) }
        binding.leftLock.onLockedChangeConfirmed = { isLocked, byUser -> onLockChanged(presenter.leftLock, isLocked, byUser, false) }
    }

    override fun onStart() {
        super.onStart()
        // The stream is requested again each time the screen becomes visible.
        presenter.play()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the main user changes the camera's settings.
        if (presenter.isMainUser) menuInflater.inflate(R.menu.settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_settings) return super.onOptionsItemSelected(item)
        // The current camera extra is forwarded as it is. CLEAR_TOP clears anything above a
        // settings screen already in the stack.
        showActivity(IpCameraSettingsActivity::class, bundle("model" to intent.getObject<IpCamera>("model")), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        return true
    }

    fun onClick(view: View) {
        when (view.id) {
            // Play toggles on the presenter's session: with no session it starts one, and with an
            // open one it stops it. SOS only re-arms the button.
            R.id.btn_play -> if (presenter.session == null) presenter.play() else presenter.stop()
            R.id.btn_spotlight -> presenter.setLampState(!spotlightOn)
            R.id.btn_sos -> sosToAwaitState()
        }
    }

    fun hideSystemUI() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun onLockChanged(lock: SmartLock?, isLocked: Boolean, byUser: Boolean, right: Boolean) {
        // Changes not made by the user (byUser false) and sides without a lock are ignored, so the
        // presenter hears only about user toggles.
        if (!byUser || lock == null) return
        if (right) updateRightLockProgress(true) else updateLeftLockProgress(true)
        presenter.changeLockState(lock.id, isLocked)
    }

    override fun invalidateOptionMenu() {
        invalidateOptionsMenu()
    }

    /**
     * The right switch fills first: count 1 disables only the right lock, count 2 or more disables
     * both, and 0 disables neither.
     */
    override fun showLocksProgress(count: Int) {
        updateRightLockProgress(count > 0)
        updateLeftLockProgress(count > 1)
    }

    override fun dismissLocksProgress() {
        updateRightLockProgress(false)
        updateLeftLockProgress(false)
    }

    override fun showDanalockLogin(panelId: Int) {
        showActivity(RestoreDanalockActivity::class, bundle("panelId" to panelId), Intent.FLAG_ACTIVITY_CLEAR_TOP, 7)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 7 is the lock-account login of showDanalockLogin: once logged in, the paired locks load.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) presenter.loadSmartLocks()
    }

    override fun updateEventState() {
        binding.groupMotion.visibility = View.GONE
    }

    override fun exit() {
        finish()
    }

    /**
     * The clickable overlay takes the taps while the call runs.
     */
    override fun showSosProgress() {
        binding.vSosProgress.apply {
            isClickable = true
            background = ProgressDrawable(this).apply { start() }
        }
    }

    override fun dismissSosProgress() {
        binding.vSosProgress.apply {
            isClickable = false
            (background as? ProgressDrawable)?.stop()
            background = null
        }
    }

    /**
     * null means there is no spotlight: the button and its label hide and spotlightOn becomes
     * false. true or false show them, with the button selected when the light is on.
     */
    override fun updateSpotlight(isOn: Boolean?) {
        spotlightOn = isOn == true
        binding.btnSpotlight.visibility = if (isOn == null) View.GONE else View.VISIBLE
        binding.tvSpotlight.visibility = binding.btnSpotlight.visibility
        binding.btnSpotlight.isSelected = spotlightOn
    }

    /**
     * A switch in progress is disabled so it can't be toggled again.
     */
    override fun updateLeftLockProgress(isInProgress: Boolean) {
        binding.leftLock.isEnabled = !isInProgress
    }

    override fun updateRightLockProgress(isInProgress: Boolean) {
        binding.rightLock.isEnabled = !isInProgress
    }

    /**
     * No lock leaves the side INVISIBLE, so the layout keeps its space. The locked state is set
     * only when a lock is given, so for a missing lock the switch keeps its last state.
     */
    override fun updateLeftLock(model: SmartLock?) {
        binding.leftLock.visibility = if (model == null) View.INVISIBLE else View.VISIBLE
        binding.tvLeftLockName.text = model?.label
        model?.let { binding.leftLock.isLocked = it.isLock }
    }

    override fun updateRightLock(model: SmartLock?) {
        binding.rightLock.visibility = if (model == null) View.INVISIBLE else View.VISIBLE
        binding.tvRightLockName.text = model?.label
        model?.let { binding.rightLock.isLocked = it.isLock }
    }

    override fun sosToDoneState() {
        binding.tvSosHint.visibility = View.INVISIBLE
        binding.btnSos.apply {
            setContent(string(R.string.call_performed), R.drawable.sos_check)
            isSuperLongClickEnabled = false
        }
    }

    override fun sosToAwaitState() {
        binding.tvSosHint.visibility = View.VISIBLE
        binding.btnSos.apply {
            isSuperLongClickEnabled = true
            setContent(null, R.drawable.sos_icon)
        }
    }

    override fun updateAddress(address: String) {
        binding.tvSosAddressLand.text = address
    }

    /**
     * Also hides the connecting indicator, for when the stream stops before play began.
     */
    override fun stopStream() {
        playWindow.stopRtspReal()
        binding.btnPlay.isSelected = false
        binding.tvConnecting.visibility = View.GONE
        binding.ivConnecting.visibility = View.GONE
        binding.ivConnectingArrows.visibility = View.GONE
    }

    /**
     * The camera serial fills both device arguments of the player. The session's first channel is
     * used, or 0 when none is listed. The token is null when the session has no vendor parameters.
     */
    override fun startStream(session: LiveSession) {
        binding.btnPlay.isSelected = true
        val serial = intent.getObject<IpCamera>("model")?.serialNumber
        playWindow.playRtspReal(session.vendorDependentParams?.accessToken, serial, serial,
            session.vendorDependentParams?.channels?.firstOrNull() ?: 0, 0)
    }
}
