/*
 * Shows a given tariff on the view and asks the server to move a ticket onto it. On first attach
 * the tariff, if not null, is passed to the view. switchTariff does its work in a coroutine
 * started with launchUI: the request runs on the IO dispatcher, and the view is called afterwards.
 * The ticket id is read from the ObjectManager singleton at call time.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.suspensions.AntiCrisisTicket
import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AntiCrisisOfferService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.SwitchTariffView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SwitchTariffPresenter(
    private var tariff: TariffModel?
) : AppPresenter<SwitchTariffView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        tariff?.let { viewState.init(it) }
    }

    fun switchTariff() =
        presenterScope.launchUI {
            val result = withContext(Dispatchers.IO) {
                val crisisTicketId = ObjectManager.getInstance().id
                // With no tariff the block ends with null, so no request is sent and the success
                // check below fails, leaving the view untouched.
                val moveToBasicServiceId = tariff?.id ?: return@withContext null
                AntiCrisisOfferService.moveToBasicService(crisisTicketId, moveToBasicServiceId)
                    .call<ApiResult<AntiCrisisTicket>>(this@SwitchTariffPresenter)
                    .data
            }

            // The view hears only of success; a failed or missing result is dropped here without
            // notice.
            if (result?.isSuccess() == true) {
                viewState.switchTariff(result.data?.ticketCode.toString())
            }
        }
}
