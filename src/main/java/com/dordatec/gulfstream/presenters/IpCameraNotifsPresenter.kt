/*
 * Loads and edits the motion and offline notification flags of one camera on the actual panel.
 * Each server call runs on Dispatchers.IO inside a presenterScope job wrapped by withProgress, and
 * its result is copied into the shared model, which is then passed whole to viewState.init.
 * Loading runs once, on first view attach; each change method sends one flag and updates the model
 * only if the server accepts it.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.ipcameras.IpCameraNotifsSettings
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel
import com.dordatec.gulfstream.views.IpCameraNotifsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class IpCameraNotifsPresenter(val cameraId: Int) : BasePresenter<IpCameraNotifsView>() {
    /**
     * Holds the last state the server confirmed; updateCurrent and both change methods send this
     * same instance to the view.
     */
    private val model = IpCameraNotifsViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadNotifSettings()
    }

    private fun loadNotifSettings(): Job = withProgress(
        presenterScope.launchHere {
            val notifSettings = withContext(Dispatchers.IO) { IpCamerasService.notifSettings(
                ObjectManager.getActualPanel().id, cameraId)
                .call<ApiResult<IpCameraNotifsSettings>>(this@IpCameraNotifsPresenter).result() }
            // When result() yields null, neither the model nor the view is touched.
            notifSettings?.let {
                model.apply {
                    hasMotion = it.notifyOnMotionDetected
                    hasOffline = it.notifyOnCameraOffline
                    viewState.init(this@apply)
                }
            }
        })

    /**
     * Re-sends the cached model without a server call.
     */
    fun updateCurrent() {
        viewState.init(model)
    }

    fun changeHasMotion(enable: Boolean): Job = withProgress(
        presenterScope.launchHere {
            val isSuccess = withContext(Dispatchers.IO) { IpCamerasService.changeNotifHasMotion(
                ObjectManager.getActualPanel().id, cameraId, enable)
                .call<ApiResult<Any>>(this@IpCameraNotifsPresenter).isSuccess }
            // On failure the model keeps its old value, and the init below still runs, so the view
            // shows that old value instead of the requested one.
            if (isSuccess) {
                model.hasMotion = enable
            }
            viewState.init(model)
        }, mode = ProgressMode.ACTION)

    fun changeHasOffline(enable: Boolean): Job = withProgress(
        presenterScope.launchHere {
            val isSuccess = withContext(Dispatchers.IO) { IpCamerasService.changeNotifHasOffline(
                ObjectManager.getActualPanel().id, cameraId, enable)
                .call<ApiResult<Any>>(this@IpCameraNotifsPresenter).isSuccess }
            if (isSuccess) {
                model.hasOffline = enable
            }
            viewState.init(model)
        }, mode = ProgressMode.ACTION)
}
