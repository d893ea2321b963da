/*
 * Sends a new motion sensitivity for one camera to the server and copies it into the shared
 * settings only when the server reports success. The call runs on the IO dispatcher inside a
 * presenter-scoped coroutine, with an action progress indicator shown while it runs.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.SensitivityMotionSensorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SensitivityMotionSensorPresenter(val settings: IpCameraSettings) : BasePresenter<SensitivityMotionSensorView>() {

    fun setSensitivityLevel(newLevel: Int): Job = withProgress(presenterScope.launchHere {
        val result = withContext(Dispatchers.IO) {
            IpCamerasService.changeMotionSensitivity(ObjectManager.getActualPanel().id, settings.cameraId, newLevel)
                    .call<ApiResult<Any>>(this@SensitivityMotionSensorPresenter).data
        } as ApiResult<*>?
        if (result != null && result.isSuccess) {
            // The local value changes only after a successful reply, so a failed request keeps the
            // old level in settings.
            settings.motionDetectionSensitivity = newLevel
        } else {
            // Uses the common error text when the result is null or its msg is null or empty.
            viewState.showError(if (result != null) (if (result.msg != null && result.msg!!.isNotEmpty()) result.msg else string(R.string.error_common))!! else string(R.string.error_common))
        }
    }, ProgressMode.ACTION)
}
