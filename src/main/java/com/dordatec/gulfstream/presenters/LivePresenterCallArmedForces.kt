/*
 * Sends an SOS request from the live screen and, when the server reports success, moves the view's
 * SOS control to its done state.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.VideoClipsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.requests.AppRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LivePresenter.callArmedForces(clipId: Int?) {
    viewState.showSosProgress()
    // With a clip id the alarm of that clip is confirmed; with null the request instead targets
    // the current panel and this presenter's IP camera.
    val confirmAlarmRequest: AppRequest = if (clipId != null) VideoClipsService.confirmAlarm(clipId)
    else IpCamerasService.callArmedForces(ObjectManager.getActualPanel().id, ipCameraId)
    // The network call runs on the IO dispatcher, and only its success flag is kept.
    val isSuccess = withContext(Dispatchers.IO) { confirmAlarmRequest.call<ApiResult<Any?>>(this@callArmedForces, object : ReflectionUtils.TypeReference<ApiResult<Any?>>() {}.superType).isSuccess }
    if (isSuccess) viewState.sosToDoneState()
}
