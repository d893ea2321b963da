/*
 * Loads the IP camera list for one transmitter when the view first attaches. It then opens live
 * video for the camera whose id equals cameraId. The request runs on the IO dispatcher inside a
 * coroutine launched in the presenter scope, and withProgress wraps the whole job.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.videos.IpCameras
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.IpCameraLoaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class IpCameraLoaderPresenter(val cameraId: Int, val transmitterId: Int) : AppPresenter<IpCameraLoaderView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadIpCamera()
    }

    private fun loadIpCamera(): Job = withProgress(presenterScope.launchHere {
        val cameras: IpCameras? = withContext(Dispatchers.IO) {
            IpCamerasService.ipCameras(transmitterId, false)
                .call<ApiResult<IpCameras>>(this@IpCameraLoaderPresenter, object : ReflectionUtils.TypeReference<ApiResult<IpCameras>>() {}.superType)
                .result()
        }
        // If the list is null or holds no camera with that id, the view is told to exit instead of
        // showing live video.
        cameras?.find { it.id == cameraId }
            ?.let {
                viewState.showIpLive(it)
            }
            ?: viewState.exit()
    })
}
