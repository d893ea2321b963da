/*
 * Asks the video monitoring service whether a camera's serial passes the binding check, and moves
 * the view to the next step only when that call succeeds. Errors delivered to onError keep the
 * server's error code in lastErrorCode, which callers can read after a failed check.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.VideoMonitoringService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.apiResult
import com.dordatec.gulfstream.views.QrCodeReaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope

class QrCodeReaderPresenter : AppPresenter<QrCodeReaderView>() {
    /**
     * Stays -1 until an error arrives, and is set back to -1 by any error response without a
     * parsed api result code.
     */
    var lastErrorCode = -1
        private set

    fun checkAlreadyBoundOrNot(info: IpCameraInfo): Job {
        // The launched job is returned so callers can cancel or join it, and it is passed to
        // withProgress in ACTION mode.
        return withProgress(launchHere(presenterScope) {
            val isBounded = withContext(Dispatchers.IO) {
                val result = VideoMonitoringService.checkAlreadyBoundOrNot(
                    info.serial ?: ""
                ).call<ApiResult<String>>(this@QrCodeReaderPresenter)
                return@withContext result.isSuccess
            }
            // On failure nothing is sent to the view here.
            if (isBounded) {
                viewState.nextStep(info)
            }
        }, ProgressMode.ACTION)
    }

    override fun onError(request: Request?, response: ResponseInfo<*>) {
        // Stored before super runs, so anything the base handling triggers already sees the new
        // code.
        lastErrorCode = response.apiResult?.code ?: -1
        super.onError(request, response)
    }
}
