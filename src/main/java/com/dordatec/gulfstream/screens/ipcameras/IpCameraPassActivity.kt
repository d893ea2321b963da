/*
 * Runs the camera-binding step of either adding a camera or changing its Wi-Fi, driven by a Moxy
 * presenter built from this screen's intent extras. The Next button asks the presenter to start
 * binding, and the presenter answers through the view callbacks: init fills the layout,
 * showCriticalError raises an alert, and the show methods move on to the settings or naming
 * screen. An alert tagged TAG_ERROR comes back as a broadcast, which sends the user back to the
 * matching Wi-Fi step. Each way out of this screen also calls WifiConnector.disconnect.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.lorreno.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraPassBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.IpCameraPassPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.objects.ObjectsActivity
import com.dordatec.gulfstream.screens.objects.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.utils.WifiConnector
import com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel
import com.dordatec.gulfstream.views.IpCameraPassView
import moxy.ktx.moxyPresenter

class IpCameraPassActivity : ProtectedActivity2<ActivityIpCameraPassBinding>(R.layout.activity_ip_camera_pass), IpCameraPassView {

    /**
     * These getters read the intent again on each access; the integer extras fall back to -1 when
     * absent.
     */
    private val requestId get() = intent.getIntExtra("id", -1)

    private val info get() = intent.getObject<IpCameraInfo>("model")

    private val token get() = intent.getStringExtra("token")

    private val initInfo get() = intent.getObject<DeviceInitInfo>("info")

    /**
     * The "mode" extra picks the Wi-Fi-change flow, which sets the action bar title and where an
     * error sends the user.
     */
    private val isChangeWifi get() = intent.getBooleanExtra("mode", false)

    private val cameraId get() = intent.getIntExtra("cameraId", -1)

    private val wifi get() = intent.getObject<WifiModel>("wifi")

    /**
     * moxyPresenter creates the presenter on first access, and requireNotNull throws there if the
     * "model" or "info" extra is missing.
     */
    private val presenter by moxyPresenter {
        IpCameraPassPresenter(
            requestId,
            requireNotNull(info) { "info must not be null" },
            token,
            requireNotNull(initInfo) { "info must not be null" },
            isChangeWifi,
            cameraId,
            wifi
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = if (isChangeWifi) R.string.wifi_changing else R.string.camera_adding
        supportActionBar?.setTitle(title)

        binding.btnNext.setOnClickListener { presenter.startBindDevice() }

        // Only alert results tagged TAG_ERROR are acted on here, so other alerts sent with this
        // action are ignored.
        receiver({ intent ->
            val result = AlertResult.fromIntent(intent)
            if (result?.tag == TAG_ERROR) {
                // The Wi-Fi connection is dropped before returning, so the earlier Wi-Fi step does
                // not start on the camera's network.
                WifiConnector.disconnect()
                if (isChangeWifi) {
                    // CLEAR_TOP with SINGLE_TOP reuses the target activity if it is already in the
                    // back stack and removes the screens above it.
                    showActivity(ChangeWifiActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, -1)
                } else {
                    showActivity(WifiPassActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, -1)
                }
            }
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    /**
     * super is not called: Back restarts the task at the objects list, or at the empty screen when
     * ObjectManager has no managers, and NEW_TASK with CLEAR_TASK clears the whole back stack.
     */
    override fun onBackPressed() {
        if (ObjectManager.getAllManagers().isEmpty()) {
            showActivity(ObjectsIsEmptyActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        } else {
            showActivity(ObjectsActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
        }
        WifiConnector.disconnect()
    }

    override fun init(model: IpCameraPassViewModel) {
        binding.model = model
    }

    override fun showCriticalError(message: String) {
        showDialog(AlertFragment::class, AlertFragment.args(message = message), TAG_ERROR)
    }

    override fun showIpCameraSettings() {
        WifiConnector.disconnect()
        // The "ssid" extra is passed straight through from this screen's intent and is not
        // otherwise read here.
        showActivity(IpCameraSettingsActivity::class, bundle("ssid" to intent.getStringExtra("ssid")),
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, -1)
    }

    override fun showNameEditor(agreement: Agreement?) {
        WifiConnector.disconnect()
        // The camera info comes from the presenter, not the intent, and its serial goes under
        // "model"; a non-null agreement also adds its id and the id of its anyActivePanel.
        showActivity(IpCameraNameActivity::class, bundle("info" to presenter.info, "model" to presenter.info.serial).apply {
            agreement?.let {
                putInt("id", it.id)
                putInt("panelId", it.anyActivePanel.id)
            }
        }, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    companion object {
        private const val TAG_ERROR = "TAG_ERROR"
    }
}
