/*
 * Runs the add-camera-contract screen around one AddCameraContractModel. On first attach it loads
 * vendor options off the main thread, stores one option id in the model and hands the model to the
 * view, or ends the screen with a generic error. createNewAgreement later validates that model,
 * submits its data and passes the returned id to the view's next step. Both jobs run in
 * presenterScope under an action progress indicator.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AddCameraContractModel
import com.dordatec.gulfstream.models.videos.VideoMonitoringVendor
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.VideoMonitoringService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.AddCameraContractView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AddCameraContractPresenter : AppPresenter<AddCameraContractView>() {

    var model = AddCameraContractModel()

    /**
     * True only once a non-zero option id is in the model, which initOptionListener sets from the
     * loaded options.
     */
    override val hasContent: Boolean
        get() = model.data.videoMonitoringOptionId != 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initOptionListener()
    }

    fun createNewAgreement(): Job = withProgress(presenterScope.launchHere {
        // A failed check only re-sends the model to the view and stops, so nothing is sent to the
        // server.
        if (!model.validate()) {
            viewState.init(model); return@launchHere
        }

        // The anonymous TypeReference subclass keeps the full ApiResult<Int> type, which erasure
        // would otherwise drop. On a null result, a failed result or a null id nothing more
        // happens, so the view stays on this step.
        withContext(Dispatchers.IO) {
            VideoMonitoringService.createNewAgreement(model.data).call<ApiResult<Int>>(
                    this@AddCameraContractPresenter,
                    object : ReflectionUtils.TypeReference<ApiResult<Int>>() {}.superType
            ).data
        }?.let { if (it.isSuccess()) it.data?.let { viewState.nextStep(it) } }
    }, mode = ProgressMode.ACTION)

    private fun initOptionListener(): Job = withProgress(presenterScope.launchHere {
        // Preselect the first option of the first vendor; without one the screen can't continue
        val options = withContext(Dispatchers.IO) {
            result(
                    ReferenceService.options().call<ApiResult<Array<VideoMonitoringVendor>>>(
                            this@AddCameraContractPresenter,
                            object : ReflectionUtils.TypeReference<ApiResult<Array<VideoMonitoringVendor>>>() {}.superType
                    )
            )
        }?.firstOrNull()?.options?.firstOrNull()

        // A null response, an empty vendor list or a first vendor with no options all end here.
        if (options == null) {
            viewState.terminate(string(R.string.error_common))
            return@launchHere
        }
        model.data.videoMonitoringOptionId = options.id
        viewState.init(model)
    }, mode = ProgressMode.ACTION)
}
