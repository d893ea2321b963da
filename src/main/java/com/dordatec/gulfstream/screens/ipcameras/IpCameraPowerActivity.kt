/*
 * Shows a camera setup failure with a Retry and a Help button and the error image of the camera or
 * its info. It is in Wi-Fi-change mode when both a camera and a non-empty SSID are passed in. That
 * mode changes the texts, and Retry then opens the adding screen again with the camera's data and
 * a WifiModel. Otherwise Retry returns to the Wi-Fi password screen.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraPowerBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.IpCameraPowerPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.BaseHelpActivity
import com.dordatec.gulfstream.views.IpCameraPowerView
import moxy.presenter.InjectPresenter

class IpCameraPowerActivity : ProtectedActivity2<ActivityIpCameraPowerBinding>(R.layout.activity_ip_camera_power), IpCameraPowerView {

    private val ipCamera get() = intent.getObject<IpCamera>("model")

    private val ssid get() = intent.getStringExtra("ssid")

    private val pass get() = intent.getStringExtra("pass")

    private val info get() = intent.getObject<IpCameraInfo>("info")

    /**
     * For example, a camera with an empty "ssid" extra gives false, so the plain retry path is
     * used.
     */
    private val isChangeWifi get() = ipCamera != null && !ssid.isNullOrEmpty()

    @InjectPresenter
    lateinit var presenter: IpCameraPowerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnRetry.setOnClickListener { onRetryClick() }
        binding.btnHelp.setOnClickListener { onHelpClick() }

        if (isChangeWifi) {
            binding.tvTitle.text = string(R.string.wifi_change_error)
            binding.btnRetry.text = string(R.string.next)
            supportActionBar?.title = string(R.string.wifi_changing)
        }

        // The camera's error image comes first, then the info's; if both are null the image view
        // is left empty.
        binding.ivImage.setImageDrawable(ipCamera?.errorImage ?: info?.errorImage)
    }

    private fun onRetryClick() {
        if (!isChangeWifi) {
            showActivity(WifiPassActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, -1)
        } else {
            val cameraInfo = IpCameraInfo(ipCamera?.serialNumber, ipCamera?.model)
            // "mode" true, the camera id and the saved SSID and password put the adding screen
            // into its Wi-Fi-change flow for this camera.
            showActivity(IpCameraAddingActivity::class, bundle("model" to cameraInfo, "mode" to true, "cameraId" to ipCamera?.id, "wifi" to WifiModel(ssid, pass)),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }

    private fun onHelpClick() {
        // The help screen receives a string-array resource id as "model", not the strings
        // themselves.
        showActivity(BaseHelpActivity::class, bundle("model" to R.array.ip_cameras_help), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }
}
