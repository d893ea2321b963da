/*
 * Shows and edits the settings of one IP camera, taken from saved state or the launching intent;
 * the presenter is built from that camera's id. The presenter loads details and settings and
 * reports back through showProgress, showError and init, which fill in the rows and enable the
 * controls. Once fine location is granted, a broadcast receiver collects Wi-Fi scan results, and
 * updateWifiSignal matches them against the camera's SSID to draw its signal strength. Sub-screens
 * are opened with request codes that onActivityResult maps back to a reload or a local update.
 * Confirmation dialogs report through a broadcast that onAlertResult routes by tag.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.color
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraSettingsBinding
import com.dordatec.gulfstream.fragments.CamerasFragment
import com.dordatec.gulfstream.models.ConfigManager
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.IpCameraSettingsPresenter
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.TimeZonesActivity
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.utils.WifiUtils
import com.dordatec.gulfstream.views.IpCameraSettingsView
import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.StateStrategyType

/**
 * Acts as the presenter's view, so every override below is a command the presenter sends to this
 * screen.
 */
class IpCameraSettingsActivity : ProtectedActivity2<ActivityIpCameraSettingsBinding>(R.layout.activity_ip_camera_settings), IpCameraSettingsView {

    /**
     * The presenter reads only the intent, never the saved state, and gets -1 when the intent
     * carries no camera.
     */
    private val presenter by moxyPresenter {
        val ipCamera: IpCamera? = intent.getObject("model")
        IpCameraSettingsPresenter(ipCamera?.id ?: -1)
    }

    /**
     * Assigned only in onCreate when a camera is found; otherwise the activity finishes, so the
     * other methods treat it as set.
     */
    private lateinit var ipCamera: IpCamera

    private var wifiManager: WifiManager? = null
    /**
     * Latest unmatched scan list; updateWifiSignal clears it after a match, and the next scan
     * broadcast fills it again.
     */
    private var scanResult: List<ScanResult>? = null
    /**
     * The scan entry that last matched the camera's SSID.
     */
    private var currentWifi: ScanResult? = null

    private val wifiScanReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Only the scan-results action is handled; any other action is ignored.
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == intent.action) {
                scanResult = wifiManager?.scanResults
                updateWifiSignal()
            }
        }
    }

    /**
     * The override only calls super, so that this command carries the TAG_PROGRESS state strategy.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }

    /**
     * Runs for any permission result; the scan starts only if fine location is granted, since scan
     * results need it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Permissions.fineLocationAvailable(this)) {
            registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            wifiManager?.startScan()
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // Saved state comes before the intent, so a name changed on this screen and stored in
        // onSaveInstanceState survives recreation.
        val c: IpCamera? = if (inState != null) inState.getObject("model") else intent.getObject("model")
        if (c != null) {
            ipCamera = c
            binding.tvName.text = ipCamera.name
            binding.tvInfo.text = ipCamera.model
            binding.btnWifi.setOnClickListener { onWifiClick() }
            binding.btnInfo.setOnClickListener { onInfoClick() }
            binding.btnName.setOnClickListener { onNameClick() }
            binding.btnPass.setOnClickListener { onPassClick() }
            binding.btnTimeZone.setOnClickListener { onTimeClick() }
            binding.btnDelete.setOnClickListener { onDeleteClick() }
            // The notifications screen gets only the camera id and returns no result.
            binding.btnNotifs.setOnClickListener {
                val extras = bundle("id" to ipCamera.id)
                showActivity(
                        IpCameraNotifsActivity::class,
                        extras,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        -1
                )
            }
            // Passes the presenter's current settings, and request code 23 makes onActivityResult
            // reload details on success.
            binding.btnMotion.setOnClickListener {
                val extras = bundle(
                        "model" to presenter.settings
                )
                showActivity(
                        IpCameraMotionActivity::class,
                        extras,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        23
                )
            }
            // Same pattern as motion, with request code 41.
            binding.btnAlarm.setOnClickListener {
                val extras = bundle(
                        "model" to presenter.settings
                )
                showActivity(
                        AlarmSoundActivity::class,
                        extras,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        41
                )
            }

            // Motion settings are hidden while a bundle lock manager holds any camera locks
            binding.btnMotion.visibility = if ((DevicesManager.current().devices.firstOrNull { it is BundleIpLockManager } as BundleIpLockManager?)?.data?.value?.isEmpty() == false) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The label, arrow and divider copy the button's visibility, so the whole row hides
            // together.
            binding.tvMotion.visibility = binding.btnMotion.visibility
            binding.ivMotionArrow.visibility = binding.btnMotion.visibility
            binding.dividerMotion.visibility = binding.btnMotion.visibility

            binding.btnRotationHint.setOnClickListener {
                HintActivity.show(this, string(R.string.flip_view_help), R.drawable.icon_questionmark_on, it)
            }

            // Signal icons start INVISIBLE, so they keep their space in the layout until a scan
            // finds the camera's network.
            changeSignalState(false)

            // The outcome arrives in onRequestPermissionsResult, which registers the scan
            // receiver.
            val permissions = Permissions(this, 9)
            permissions.addFineLocation()
            permissions.request()

            // Dialog answers come as broadcasts with this action and are decoded into an
            // AlertResult.
            receiver({ intent -> onAlertResult(AlertResult.fromIntent(intent)) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        } else {
            finish()
        }
    }

    /**
     * A re-delivered intent may carry a new SSID; only a non-empty one reaches the presenter, but
     * details reload every time.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val ssid = intent.getStringExtra("ssid")
        if (ssid != null && ssid.isNotEmpty()) {
            presenter.changeSSID(ssid)
        }
        presenter.loadDetails()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Keeps the possibly renamed camera for the model lookup in onCreate.
        outState.putSerializable("model", ipCamera)
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver was never registered (no location permission),
        // so that failure is discarded.
        kotlin.runCatching { unregisterReceiver(wifiScanReceiver) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 is the rename screen; the new name is shown and handed back to the caller
        // as this activity's result.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            ipCamera.name = data.getStringExtra("name")
            binding.tvName.text = ipCamera.name
            setResult(Activity.RESULT_OK, Intent().putExtra("model", ipCamera))
        }
        if ((requestCode == 23 || requestCode == 41) && resultCode == Activity.RESULT_OK) {
            presenter.loadDetails()
        }
        // Not tied to RESULT_OK: a cancelled time zone pick passes null to setTimeZone.
        if (requestCode == 38) {
            presenter.setTimeZone(data?.getStringExtra("timeZone"))
        }
    }

    /**
     * ACTION mode uses the base progress; any other mode shows inline loading text and greys out
     * the controls.
     */
    override fun showProgress(mode: ProgressMode) {
        if (mode == ProgressMode.ACTION) {
            super.showProgress(mode)
        } else {
            binding.tvVersion.text = string(R.string.loading)
            binding.tvWifi.text = string(R.string.loading)
            binding.swRotation.isEnabled = false
            binding.swSound.isEnabled = false
            binding.btnMotion.isClickable = false
            binding.btnAlarm.isClickable = false
            binding.tvMotion.setTextColor(color(R.color.black_30))
            binding.btnDelete.isEnabled = false
            binding.tvAlarm.setTextColor(color(R.color.black_30))
        }
    }

    /**
     * Leaves the delete button in whatever state showProgress put it and shows the message as a
     * snackbar.
     */
    override fun showError(message: String?) {
        binding.tvVersion.text = string(R.string.unknown)
        binding.tvWifi.text = string(R.string.unknown)
        binding.swRotation.isEnabled = false
        binding.swSound.isEnabled = false
        binding.btnMotion.isClickable = false
        binding.btnAlarm.isClickable = false
        binding.tvMotion.setTextColor(color(R.color.black_30))
        binding.tvAlarm.setTextColor(color(R.color.black_30))
        showSnackbar(message)
    }

    override fun init(details: CameraDetails, settings: IpCameraSettings) {
        binding.tvVersion.text = details.firmwareVersion
        binding.tvTimeZoneDescr.text = presenter.getTimeZoneFormatted()
        binding.tvWifi.text = details.wifiSsid ?: string(R.string.has_not)
        binding.btnDelete.isEnabled = true
        binding.swRotation.isEnabled = true
        // The listener is detached before isChecked is set, so restoring the stored value doesn't
        // send a change back to the presenter.
        binding.swRotation.setOnCheckedChangeListener(null)
        binding.swRotation.isChecked = settings.flipPicture
        binding.swRotation.setOnCheckedChangeListener { _, isChecked -> presenter.changeCameraRotation(isChecked) }
        binding.swSound.isEnabled = true
        // Same detach-set-reattach order for the sound switch, which would otherwise open the
        // disable dialog when it loads as off.
        binding.swSound.setOnCheckedChangeListener(null)
        binding.swSound.isChecked = settings.soundOn
        binding.swSound.setOnCheckedChangeListener { _, isChecked -> onSoundEnabledChanged(isChecked) }
        binding.btnMotion.isClickable = true
        binding.tvMotion.setTextColor(color(R.color.gray1))
        binding.tvAlarm.setTextColor(color(R.color.gray1))
        binding.btnAlarm.isClickable = true
        // Scan results may have arrived before details, so the match is tried again now that the
        // SSID is known.
        updateWifiSignal()
    }

    override fun reopenApp() {
        // Flags a reload of the cameras list, then restarts the main screen in a fresh task on the
        // video tab.
        CamerasFragment.reloadAfterResume = true
        ConfigManager.updateTotal(ObjectManager.getInstance().id, ObjectManager.getActualPanel().id, false)
        showActivity(
                MainActivity::class,
                bundle("params" to bundle("tab" to R.id.action_video, "reload" to true)),
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                -1
        )
    }

    /**
     * A null result, or any other tag, matches neither branch and is ignored.
     */
    private fun onAlertResult(result: AlertResult?) {
        when {
            result?.tag == TAG_REMOVE && result.id == Activity.RESULT_OK -> presenter.removeCamera()
            // Confirming turns sound recording off; any other answer calls updateCurrent.
            result?.tag == TAG_DISABLED_SOUNDS -> if (result.id == Activity.RESULT_OK) {
                presenter.changeSoundRecord(false)
            } else {
                presenter.updateCurrent()
            }
        }
    }

    /**
     * Needs both a scan list and details; whichever arrives last triggers the match. For example,
     * with wifiSsid "Home", only a scan entry whose SSID is exactly "Home" shows the signal; with
     * no match the icons stay hidden.
     */
    private fun updateWifiSignal() {
        val results = scanResult ?: return
        val details = presenter.details ?: return
        val wifi = results.firstOrNull { it.SSID == details.wifiSsid }
        if (wifi != null) {
            changeSignalState(true)
            WifiUtils.showSignal(wifi, binding.ivWifi1, binding.ivWifi2, binding.ivWifi3, binding.ivLock)
            currentWifi = wifi
            scanResult = null
        }
    }

    private fun changeSignalState(show: Boolean) {
        binding.ivWifi1.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivWifi2.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivWifi3.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivLock.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The Wi-Fi screen needs the current SSID, so it is blocked until details have loaded.
     */
    private fun onWifiClick() {
        if (presenter.details == null) {
            showSnackbar(string(R.string.please_wait_for_wifi_ssid))
            return
        }
        val extras = bundle(
                "model" to ipCamera,
                "ssid" to presenter.details?.wifiSsid
        )
        showActivity(
                IpCameraWifiActivity::class,
                extras,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                -1
        )
    }

    /**
     * Details may still be null here; they are passed as they are.
     */
    private fun onInfoClick() {
        val extras = bundle(
                "model" to ipCamera,
                "info" to presenter.details
        )
        showActivity(
                IpCameraInfoActivity::class,
                extras,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                -1
        )
    }

    /**
     * Request code 3 brings the new name back through onActivityResult.
     */
    private fun onNameClick() {
        val extras = bundle(
                "model" to ipCamera
        )
        showActivity(
                IpCameraChangeNameActivity::class,
                extras,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                3
        )
    }

    /**
     * The password screen returns no result (request code -1).
     */
    private fun onPassClick() {
        val extras = bundle(
                "model" to ipCamera
        )
        showActivity(
                IpCameraChangePassActivity::class,
                extras,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                -1
        )
    }

    /**
     * Removal happens only after the user confirms, when onAlertResult sees TAG_REMOVE with
     * RESULT_OK.
     */
    private fun onDeleteClick() {
        val extras = AlertFragment.args(
                messageRes = R.string.do_you_want_remove_camera,
                positiveRes = R.string.yes,
                negativeRes = R.string.no,
                showInner = true,
                cancelable = true
        )
        showDialog(this, AlertFragment::class, extras, TAG_REMOVE)
    }

    /**
     * Turning sound on applies at once; turning it off first asks for confirmation while the
     * switch already shows off.
     */
    private fun onSoundEnabledChanged(isChecked: Boolean) {
        if (isChecked) {
            presenter.changeSoundRecord(true)
        } else {
            val extras = AlertFragment.args(
                    titleRes = R.string.sounds_record,
                    messageRes = R.string.sounds_record_disabled_descr,
                    positiveRes = R.string.ok,
                    negativeRes = R.string.cancel,
                    showInner = true,
                    cancelable = true
            )
            showDialog(this, AlertFragment::class, extras, TAG_DISABLED_SOUNDS)
        }
    }

    /**
     * Request code 38 sends the chosen zone to presenter.setTimeZone.
     */
    private fun onTimeClick() {
        showActivity(TimeZonesActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, 38)
    }

    companion object {

        /**
         * Dialog tags that onAlertResult uses to tell the two confirmations apart.
         */
        private const val TAG_DISABLED_SOUNDS = "TAG_DISABLED_SOUNDS"
        private const val TAG_REMOVE = "TAG_REMOVE"
    }
}
