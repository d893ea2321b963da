/*
 * Shows and toggles motion detection for one IP camera. On first attach the view model is filled
 * from the passed settings. changeDetectionEnabled then sends the new flag for the actual panel's
 * camera on the IO dispatcher. Both paths push the same model object to the view through init.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel
import com.dordatec.gulfstream.views.IpCameraMotionView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope

class IpCameraMotionPresenter(val settings: IpCameraSettings) : BasePresenter<IpCameraMotionView>() {

    private val model = IpCameraMotionViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        initViewModel()

    }

    fun changeDetectionEnabled(enable: Boolean): Job = withProgress(presenterScope.launchHere {
        val isResultSuccess = withContext(Dispatchers.IO) {
            IpCamerasService.changeDetection(ObjectManager.getActualPanel().id, settings.cameraId, enable)
                .call<ApiResult<Any>>(this@IpCameraMotionPresenter, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType)
                .isSuccess
        }
        // Only a successful response changes hasDetection. On failure the view is still
        // re-initialised, with the previous value.
        if (isResultSuccess) {
            model.hasDetection = enable
        }
        viewState.init(model)
    }, ProgressMode.ACTION)

    fun initViewModel() {

        model.hasDetection = settings.enableMotionDetectionOnArming
        // A null sensitivity stays null rather than becoming the text "null".
        model.sensitivityMotionLevel = settings.motionDetectionSensitivity?.toString()

        viewState.init(model)

    }
}
