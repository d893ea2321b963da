/*
 * Searches for the camera by serial with the device SDK, repeating 10-second searches until a
 * result with a status other than -1 arrives or 50 seconds pass. A device found with both a MAC
 * and an IP leads to IpCameraPassActivity, carrying a binding token from the server unless this is
 * a Wi-Fi change. Anything else leads to IpCameraPowerActivity with the Wi-Fi name and password.
 * Either way this screen then finishes. The search runs in lifecycleScope, so destroying the
 * screen cancels it.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit
import com.lorreno.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.server.VideoMonitoringService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits for the camera ("model") to come up on the Wi-Fi ("wifi") it was given, searching for it
 * as the soft-AP step does; found, it goes on to binding with the same extras and the device info,
 * otherwise to the power/help screen. "mode" (Wi-Fi change) and "cameraId" are passed on.
 */
class IpCameraAddingActivity : ProtectedActivity(R.layout.activity_ip_camera_adding) {

    /**
     * These getters read the intent on each access and hold no state.
     */
    private val info get() = intent.getObject<IpCameraInfo>("model")

    private val wifi get() = intent.getObject<WifiModel>("wifi")

    private val isChangeWifi get() = intent.getBooleanExtra("mode", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(if (isChangeWifi) R.string.wifi_changing else R.string.camera_adding)
        findViewById<ImageView>(R.id.iv_image).setImageDrawable(info?.image)
        searchDevice()
    }

    private fun searchDevice() = lifecycleScope.launch {
        // withTimeoutOrNull gives null once 50 s have passed. The blocking search runs inside
        // withContext, so the timeout takes effect only when the current search returns.
        val initInfo: DeviceInitInfo? = withTimeoutOrNull(50000L) {
            var deviceInfo: DeviceInitInfo? = null
            // A null reply or status -1 means the camera is not found yet, so the loop searches
            // again at once.
            while (deviceInfo == null || deviceInfo.mStatus == -1) {
                deviceInfo = withContext(Dispatchers.IO) {
                    LCOpenSDK_DeviceInit.getInstance().searchDeviceInitInfo(info?.serial, 10 * 1000)
                }
            }
            deviceInfo
        }
        // A result with an empty MAC or IP is treated like no result.
        if (initInfo != null && !initInfo.mMac.isNullOrEmpty() && !initInfo.mIp.isNullOrEmpty()) {
            // A camera that took the Wi-Fi by sound had no soft-AP step to fetch the token its binding needs.
            val token = if (isChangeWifi) null else withContext(Dispatchers.IO) {
                VideoMonitoringService.checkAlreadyBoundOrNot(info?.serial.orEmpty()).call<ApiResult<String>>().data?.data
            }
            // The id, model, Wi-Fi, mode and cameraId extras go on unchanged, with the SSID taken
            // from the Wi-Fi model.
            showActivity(IpCameraPassActivity::class, bundle(
                "id" to intent.getIntExtra("id", -1),
                "model" to info,
                "token" to token,
                "info" to initInfo,
                "wifi" to wifi,
                "mode" to isChangeWifi,
                "cameraId" to intent.getIntExtra("cameraId", -1),
                "ssid" to wifi?.name
            ), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        } else {
            showActivity(IpCameraPowerActivity::class, bundle("info" to info, "ssid" to wifi?.name, "pass" to wifi?.pass),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
        finish()
    }
}
