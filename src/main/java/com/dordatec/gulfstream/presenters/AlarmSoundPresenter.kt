/*
 * Drives the siren-on-motion switch for one IP camera. On first attach it shows the stored
 * setting. Each toggle sends the new value to the server on an IO thread, then re-inits the view
 * with the confirmed or reverted value and shows an error on failure. The video-only flag comes
 * from the current panel whenever a view model is built.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel
import com.dordatec.gulfstream.views.AlarmSoundView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AlarmSoundPresenter(var settings: IpCameraSettings? = null) : BasePresenter<AlarmSoundView>() {

    /**
     * Read anew on each access, so a change of actual panel between calls is picked up.
     */
    private val panel: Panel
        get() = ObjectManager.getActualPanel()

    internal fun isVideoOnly(): Boolean = panel.support(OperationType.GET_IP_CAMERAS)
            && panel.notSupport(OperationType.CONFIRM_VIDEO_ALARM)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Nothing is shown when the settings or the flag is null.
        settings?.enableSirenOnMotionDetected?.let {
            viewState.init(AlarmSoundViewModel(it, isVideoOnly()))
        }
    }

    fun updateSirenSound(isEnabled: Boolean): Job = presenterScope.launchHere {
        val result = withContext(Dispatchers.IO) {
            // A null cameraId skips the request and yields a null result, which counts as a
            // failure below.
            IpCamerasService.enableSirenSound(ObjectManager.getActualPanel().id,
                    settings?.cameraId ?: return@withContext null, isEnabled)
                    .call<ApiResult<Any>>().data
        }
        (result?.isSuccess ?: false).run {
            // On failure the switch is reverted to its previous state
            viewState.init(AlarmSoundViewModel(if (this) isEnabled else !isEnabled, isVideoOnly()))
            // An empty or missing server message falls back to the common error text.
            if (!this) viewState.showError(result?.msg?.takeIf { it.isNotEmpty() }
                    ?: string(R.string.error_common))
        }
    }.withProgress(ProgressMode.ACTION)

}
