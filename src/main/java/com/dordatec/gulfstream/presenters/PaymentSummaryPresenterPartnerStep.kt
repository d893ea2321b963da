/*
 * Clears the view, shows a message naming the billing partner, then loads agreements on IO and
 * hands any list to the terminate check. It returns true only when agreements loaded and the
 * manager no longer reports partner billing.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.data.ApiResult
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("RemoveRedundantQualifierName")
internal suspend fun PaymentSummaryPresenter.partnerStep(): Boolean {
    val manager = ObjectManager.getInstance()
    viewState.init(null)
    // A null partner name is shown as an empty string in the message.
    val billingPartner: String = manager.billingPartner ?: ""
    viewState.updateEmptyView(string(R.string.balance_info_available_in, billingPartner))

    // Agreements are loaded on IO; cacheMode is set to 4 before the call.
    val agreements = withContext(Dispatchers.IO) {
        AgreementsService.agreements()
                .apply { cacheMode = 4 }
                .call<ApiResult<Agreements>>(this@partnerStep, AgreementsResultType().superType)
                .result<Agreements>()
    }
    // A reply that has no agreements list still counts as loaded for the return value below.
    agreements?.agreements?.let { viewState.handleAgreementsAndCheckTerminates(it) }
    // False when agreements failed to load or billing is still done by the partner.
    return agreements != null && !manager.billingIsDoneByPartner()
}
