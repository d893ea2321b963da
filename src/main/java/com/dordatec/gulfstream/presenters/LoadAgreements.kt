/*
 * Fetches the agreements on the IO dispatcher and finds the one for the selected object. It then
 * copies that agreement's address and main-user flag into the presenter and refreshes the view.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class AgreementListTypeRef : ReflectionUtils.TypeReference<ApiResult<Agreements>>()

suspend fun LivePresenter.loadAgreements() {
    withContext(Dispatchers.IO) {
        AgreementsService.agreements().call<ApiResult<Agreements>>(this@loadAgreements, AgreementListTypeRef().superType)
            .result<Agreements>()
    }?.let {
        // If the result is null or no agreement matches Settings.selectedObjectId, nothing is
        // changed.
        it.agreements?.firstOrNull { item ->
            item.id == Settings.selectedObjectId
        }?.let { agreement ->
            address = agreement.mainObject?.address ?: ""
            viewState.updateAddress(address)
            isMainUser = agreement.isMainUser
            viewState.invalidateOptionMenu()
        }
    }
}
