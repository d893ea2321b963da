/*
 * Keeps a process-wide list of agreements in a state flow, which stays null until initFromCache
 * fills it. The coroutine runs on GlobalScope, so it is not tied to any screen.
 */
package com.dordatec.gulfstream.models

import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

object AgreementsData {

    val flow = MutableStateFlow<List<Agreement>?>(null)

    fun initFromCache(): Job = launchHere(GlobalScope) {
        // A null response or a null agreements list reaches the elvis return before the
        // assignment, so the flow keeps its previous value instead of being reset.
        flow.value = withContext(Dispatchers.IO) {
            var agreements: Agreements? = null

            // The anonymous TypeReference subclass carries the full generic ApiResult<Agreements>
            // type into the call.
            val agreementsRequest = AgreementsService.agreements().call<ApiResult<Agreements>>(null, object : ReflectionUtils.TypeReference<ApiResult<Agreements>>() {}.superType)
            agreements = result(agreementsRequest)
            agreements?.agreements?.toList()
        } ?: return@launchHere
    }

}
