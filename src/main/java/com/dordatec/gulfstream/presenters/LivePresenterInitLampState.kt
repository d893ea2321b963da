/*
 * Fetches the spotlight state of this presenter's IP camera on the IO dispatcher and passes it to
 * the view.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LivePresenter.initLampState() = viewState.updateSpotlight(withContext(Dispatchers.IO) {
    // A missing response or missing payload reaches the view as null.
    IpCamerasService.lampState(transmitterId, ipCameraId).call<ApiResult<Boolean?>?>(this@initLampState, object : ReflectionUtils.TypeReference<ApiResult<Boolean?>?>() {}.superType).data?.data
})
