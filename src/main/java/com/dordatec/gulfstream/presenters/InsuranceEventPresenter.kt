/*
 * Shows an insurance policy's product name, number and validity date, and fetches the policy's
 * contact phone on request. Both values come in through the constructor.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.insurance.Phone
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.InsuranceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.InsuranceEventView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class InsuranceEventPresenter(
        var polise: PoliseModel?,
        var poliseValidityDate: String?
) : AppPresenter<InsuranceEventView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val viewState = viewState
        // If the product name, number or date is null, init is never called and the view stays
        // blank.
        val productName = polise?.productName ?: return
        val number = polise?.number ?: return
        val date = poliseValidityDate ?: return
        viewState.init(productName, number, date)
    }

    /**
     * Runs under ACTION progress and returns the Job. If either polise or its id is null, the
     * coroutine ends without a request.
     */
    fun onEventClick(): Job = withProgress(presenterScope.launchHere {
        val model = polise ?: return@launchHere
        val id = model.id ?: return@launchHere

        val it = withContext(Dispatchers.IO) {
            InsuranceService.contacts(id).call<ApiResult<Phone>>(this@InsuranceEventPresenter, object : ReflectionUtils.TypeReference<ApiResult<Phone>>() {}.superType).data
        }

        // A failed or null result is dropped silently; a success with null data passes a null
        // phone.
        if (it != null && it.isSuccess()) {
            val data = it.data
            viewState.initPhone(data?.phone)
        }
    }, ProgressMode.ACTION)

}
