/*
 * Drives the form that creates a smart lock agreement. On first attach it loads door lock options
 * on the IO dispatcher and stores the first option of the first vendor in the model, or ends the
 * screen with a common error if there is none. Creating an agreement validates the model and posts
 * its data. On success it opens the add-lock screen with the returned id. Both jobs run in
 * presenterScope, wrapped in withProgress with ProgressMode.ACTION.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AddSmartLockContract
import com.dordatec.gulfstream.models.videos.VideoMonitoringVendor
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.AddSmartLockContractView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AddSmartLockContractPresenter : AppPresenter<AddSmartLockContractView>() {

    var model: AddSmartLockContract = AddSmartLockContract()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initOptionListener()
    }

    fun createNewAgreement(): Job = withProgress(presenterScope.launchHere {
        // Invalid input only re-renders the model and sends no request.
        if (!model.validate()) {
            viewState.init(model)
            return@launchHere
        }

        val response: ApiResult<Int>? = withContext(Dispatchers.IO) {
            DoorLocksService.createNewAgreement(model.data)
                .call<ApiResult<Int>>(this@AddSmartLockContractPresenter).data
        }
        // A null response, a failed result or a null id leaves the screen unchanged.
        if (response?.isSuccess() == true) {
            response.data?.let {
                viewState.showAddSmartLockScreen(it)
            }
        }

    }, ProgressMode.ACTION)

    private fun initOptionListener(): Job = withProgress(presenterScope.launchHere {
        val vendors: Array<VideoMonitoringVendor>? = withContext(Dispatchers.IO) {
            ReferenceService.doorLockOptions()
                .call<ApiResult<Array<VideoMonitoringVendor>>>(this@AddSmartLockContractPresenter).result()
        }

        val data = model.data
        // For example, vendors [A with options [o1, o2], B] select o1's id, while an empty or null
        // list at any level yields null.
        val optionId = vendors?.firstOrNull()?.options?.firstOrNull()?.id
        if (optionId != null) {
            data.doorLockOptionId = optionId
            viewState.init(model)
        } else {
            viewState.terminate(string(R.string.error_common))
        }
    }, ProgressMode.ACTION)

}
