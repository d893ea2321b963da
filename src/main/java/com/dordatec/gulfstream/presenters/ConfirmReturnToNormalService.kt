/*
 * Adds a suspend extension to the payment summary presenter that asks the server to return the
 * selected object to normal service. Only a non-null, successful reply shows the tariff-switch
 * confirmation screen.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils.TypeReference
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.suspensions.AntiCrisisTicket
import com.dordatec.gulfstream.server.AntiCrisisOfferService
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaymentSummaryPresenter.returnToNormalService() {
    val ticket =
        withContext(Dispatchers.IO) {
            // The request runs on the IO dispatcher, and its data is cast to a nullable ApiResult
            // for the success check below.
            AntiCrisisOfferService.returnToNormalService(Settings.selectedObjectId)
                .call<ApiResult<AntiCrisisTicket>>(this@returnToNormalService,
                    object : TypeReference<ApiResult<AntiCrisisTicket>>() {}.superType
                )
                .data
        } as ApiResult<AntiCrisisTicket>?

    if (ticket!=null && ticket.isSuccess){
        viewState.showConfirmSwitchTariffScreen(ticket.data?.ticketCode.toString())
    }
}
