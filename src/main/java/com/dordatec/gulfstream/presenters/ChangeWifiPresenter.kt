/*
 * Asks the server to move an IP camera onto another Wi-Fi network, then tells the view how to
 * continue. changeWifi starts a coroutine in the presenter scope, wrapped in withProgress with
 * ProgressMode.ACTION. It sends the request off the main thread and then reacts to the result
 * code.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.ChangeWifiView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ChangeWifiPresenter(private val ipCamera: IpCamera?)
    : AppPresenter<ChangeWifiView>() {
    fun changeWifi(ssid: String, pass: String): Job = withProgress(presenterScope.launchHere {
        val camera: IpCamera? = ipCamera
        // With no camera, the job ends at once and the view gets no callback.
        if (camera == null) {
            return@launchHere
        }

        val cameraId = camera.id
        // The network call runs on Dispatchers.IO, and only the response data leaves this block.
        val result = withContext(Dispatchers.IO) {
            val request = IpCamerasService.switchToOtherWifi(ObjectManager.getActualPanel().id, cameraId, ssid, pass)
            request.call<ApiResult<Any>>(this@ChangeWifiPresenter).data
        }

        if (result != null) {
            // Code 4100 is tested before isSuccess, so that code sends the view to
            // changeWifiBySDK. A null result or any other failure leaves the view unchanged.
            if (result.code == 4100) {
                viewState.changeWifiBySDK()
            } else if (result.isSuccess) {
                viewState.exit()
            }
        }
    }, ProgressMode.ACTION)
}
