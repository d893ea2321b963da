/*
 * Asks IpCamerasService to turn the camera lamp on or off for the presenter's transmitter and
 * camera, then shows the outcome on the presenter's spotlight.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetLampState(private val presenter: LivePresenter, private val isEnabled: Boolean) {
    suspend fun run() {
        // On failure the spotlight shows the opposite of the requested state
        presenter.viewState.updateSpotlight(
            if (withContext(Dispatchers.IO) {
                // The request runs on Dispatchers.IO and only its isSuccess flag is kept, so the
                // view update happens back on the caller's context.
                IpCamerasService.enableLamp(
                    presenter.transmitterId,
                    presenter.ipCameraId, this@SetLampState.isEnabled
                )
                    .call<ApiResult<Any>>(presenter, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType)
                    .isSuccess
            }) isEnabled else !isEnabled
        )
    }
}
