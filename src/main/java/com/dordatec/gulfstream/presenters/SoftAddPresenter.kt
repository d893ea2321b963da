/*
 * Runs the camera add flow in two steps. checkAlreadyBound sends the camera serial to the video
 * monitoring service, keeps the returned data as token, and routes the view to Wi-Fi connection,
 * the error state or an error message. searchDevice then polls the device SDK for init info until
 * it gets a usable status or 50 seconds pass. It hands a complete result to the view, or else
 * disconnects Wi-Fi and shows the error state.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit
import com.lorreno.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.server.VideoMonitoringService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.WifiConnector
import com.dordatec.gulfstream.views.SoftAddView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SoftAddPresenter(val info: IpCameraInfo) : BasePresenter<SoftAddView>() {

    var token: String? = null
    private var job: Job? = null

    fun checkAlreadyBound() = presenterScope.launchHere {
        val response = withContext(Dispatchers.IO) {
            VideoMonitoringService.checkAlreadyBoundOrNot(
                info.serial.orEmpty()
            )
                .call<ApiResult<String>>().data
        }
        // A null response or null data leaves token null, which falls through to the error
        // branches below.
        token = response?.data
        if (token != null && info.supportAutoConnect) {
            viewState.connectToWifi()
        } else if (token != null) {
            viewState.updateErrorState(true)
        } else if (response?.code == 4000) {
            viewState.showCriticalError(response.msgOrError ?: string(R.string.search_device_error))
        } else {
            viewState.showError(response?.msgOrError ?: string(R.string.search_device_error))
        }
    }

    fun searchDevice() {
        // Only one search runs at a time; a finished or cancelled job, or none at all, lets a new
        // one start.
        if (job?.isActive != true) {
            job = searchDeviceInternal()
        }
    }

    private fun searchDeviceInternal() = presenterScope.launchUI {
        viewState.updateErrorState(false)
        // This local info shadows the constructor property, so the SDK call names it through
        // this@SoftAddPresenter.
        val info: DeviceInitInfo? = withTimeoutOrNull(50000L) {
            // Poll until the device reports a usable status or the timeout expires
            var deviceInfo: DeviceInitInfo? = null
            // Retries while the SDK returns null or status -1, until the timeout ends the block
            // and yields null.
            while (deviceInfo == null || deviceInfo.mStatus == -1) {
                deviceInfo = withContext(Dispatchers.IO) {
                    LCOpenSDK_DeviceInit.getInstance()
                        .searchDeviceInitInfo(this@SoftAddPresenter.info.serial, 10 * 1000)
                }
            }
            deviceInfo
        }

        // Passes only a result with a non -1 status and a non-empty MAC and IP; a timeout fails
        // here too.
        if (info != null && info.mStatus != -1 && !info.mMac.isNullOrEmpty() && !info.mIp.isNullOrEmpty()) {
            viewState.nextStep(info)
        } else {
            WifiConnector.disconnect()
            delay(1000)
            viewState.updateErrorState(true)
        }
    }

}
