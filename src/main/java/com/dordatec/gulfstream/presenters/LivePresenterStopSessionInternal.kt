/*
 * Ends the presenter's live session on the server when one is running, then tells the cameras
 * screen to reload and clears the session; with no running session it only clears the field.
 */
package com.dordatec.gulfstream.presenters

import android.content.Intent
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import com.dordatec.gulfstream.fragments.CamerasFragment
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LivePresenter.stopSessionInternalCoroutine() {
    // A session id of -1 means there is no running session on the server
    val sessionId = session?.id?.takeIf { it != -1 }
    // Reached for a null session or an id of -1, so no cancel, server call or broadcast happens
    // and only the field is cleared.
    if (sessionId == null) {
        session = null
        return
    }
    keepJob?.cancel()
    withContext(Dispatchers.IO) {
        IpCamerasService.stopSession(transmitterId, ipCameraId, sessionId).apply {
            progressMode = 0
            silentError = true
        }.call<ApiResult<Any>>(null, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType)
    }
    CamerasFragment.reloadAfterResume = true
    Utils.context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_RELOAD_CAMERAS"))
    session = null
}
