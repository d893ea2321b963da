/*
 * Shows an IP camera's model, serial number and firmware version. On first attach the view is
 * initialised at once, using the firmware from any details passed in, or a loading placeholder. If
 * no details were passed, they are fetched for the actual panel on the IO dispatcher and stored,
 * and then the view is initialised again. The details field is the shared state that both backs
 * hasContent and decides whether a fetch happens.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraInfoModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.IpCameraInfoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`IpCameraInfoView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class IpCameraInfoPresenter(private val ipCamera: IpCamera, private var details: CameraDetails?) :
    AppPresenter<IpCameraInfoView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Shown immediately so the model and serial number appear while the firmware version may
        // still be loading.
        viewState.init(
            IpCameraInfoModel(
                ipCamera.model,
                ipCamera.serialNumber,
                details?.firmwareVersion ?: R.string.loading.string()
            )
        )
        // Details given to the constructor skip the request entirely.
        if (details == null)
            loadInfo()
    }

    /**
     * Becomes true once details exist, whether passed in or fetched.
     */
    override val hasContent: Boolean
        get() = details != null

    /**
     * The launched job is handed to withProgress, and what withProgress returns is what loadInfo
     * returns.
     */
    private fun loadInfo(): Job = withProgress(launchHere(presenterScope) {
        // Overwrites details with the fetch result, which may be null, so hasContent follows the
        // outcome of this request.
        details = withContext(Dispatchers.IO) {
            result(
                IpCamerasService.details(
                    ObjectManager.getActualPanel().id,
                    ipCamera.id
                ).apply { progressMode = 0 }.call<ApiResult<CameraDetails>>(this@IpCameraInfoPresenter)
            )
        }
        // A null here means the fetch gave no details, so the error text replaces the loading
        // placeholder.
        viewState.init(
            IpCameraInfoModel(
                ipCamera.model,
                ipCamera.serialNumber,
                details?.firmwareVersion ?: R.string.loading_error.string()
            )
        )
    })
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `IpCameraInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IpCameraInfoView$$State`()
}
