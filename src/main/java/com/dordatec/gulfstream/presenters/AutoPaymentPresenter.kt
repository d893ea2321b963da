/*
 * Shows one auto-payment and lets the user turn it off. On first attach the view gets the given
 * model. The disable action calls the payments service for the selected object on the IO
 * dispatcher and closes the view only on success.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.AutoPaymentView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AutoPaymentPresenter(var model: AutoPayment?) :
        AppPresenter<AutoPaymentView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null model falls back to an inactive AutoPayment, so init never receives null.
        viewState.init(model ?: AutoPayment(isActivate = false))
    }

    fun disableAutoPayment(): Job = presenterScope.launchHere {
        // The type reference carries the full generic type ApiResult<Any>, which a plain class
        // literal would lose to erasure.
        val success = withContext(Dispatchers.IO) {
            PaymentsService.disableAutoPayment(Settings.selectedObjectId)
                .call<ApiResult<Any>>(this@AutoPaymentPresenter, DisableAutoPaymentResultType().superType)
                .isSuccess
        }
        // On failure the view stays open, and nothing is sent to it here.
        if (success) {
            viewState.exit()
        }
    }.withProgress(ProgressMode.ACTION)
}
