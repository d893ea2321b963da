/*
 * Opens a live video session for the presenter's camera on the current panel and stores it on the
 * presenter. It then replaces the shared IP access token and starts the stream, keeping the
 * session alive.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class StartSession (private val presenter: LivePresenter) {

    suspend fun run() {
        presenter.session = withContext(Dispatchers.IO) {
            IpCamerasService.startVideoSession(
                ObjectManager.getActualPanel().id,
                presenter.ipCameraId
            )   .call<ApiResult<LiveSession>>(presenter, object : ReflectionUtils.TypeReference<ApiResult<LiveSession>>() {}.superType)
                .result()
        }

        // Checked before setIpAccessToken overwrites the token, so that a first-time token gets a
        // two-second wait before streaming.
        val hadDahuaToken = ApplicationEx.hasDahuaAccessToken()
        // A missing session or token stores an empty string.
        ApplicationEx.setIpAccessToken(presenter.session?.vendorDependentParams?.accessToken ?: "")

        if (!hadDahuaToken) {
            delay(2000)
        }

        // Nothing is started when no session came back.
        presenter.session?.let {
            presenter.viewState.startStream(it)
            presenter.keepSession()
        }
    }
}
