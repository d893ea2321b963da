/*
 * Keeps a live camera session open by sending a keep-session request for the transmitter, camera
 * and session, then pausing 10 seconds before the next one.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private class KeepSessionRequestType : ReflectionUtils.TypeReference<ApiResult<Any>>()

//Keep alive
internal suspend fun LivePresenter.keepSessionAlive(
    transmitterId: Ref.IntRef,
    session: Ref.ObjectRef<LiveSession>
) {
    /**
     * This only ends when the calling coroutine is cancelled. Both refs are read again on each
     * pass, so values the caller changes are used on the next request.
     */
    while (true) {
        withContext(Dispatchers.IO) {
            IpCamerasService.keepSession(
                transmitterId.element,
                ipCameraId, session.element.id
            ).apply {
                progressMode = 0
            }.call<ApiResult<Any>>(this@keepSessionAlive, KeepSessionRequestType().superType)
        }
        kotlinx.coroutines.delay(10000)
    }
}
