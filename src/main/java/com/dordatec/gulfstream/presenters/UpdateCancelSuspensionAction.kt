/*
 * Acts on the contract's current suspension according to its state, then reloads the presenter's
 * data when the server call reports success. A PLANNED suspension is cancelled, while an
 * initialising or active one has its dates changed to todayPeriod.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.models.suspensions.SuspensionState
import com.dordatec.gulfstream.server.SuspensionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateCancelSuspensionAction(private val presenter: PaymentSummaryPresenter) {

    suspend fun run() {
        // Without a suspension id no request can be built, so the action returns without
        // reloading.
        val id = presenter.model.contractStatus?.suspension?.id ?: return

        val isAbleToProceedRequest = withContext(Dispatchers.IO) {
            when (presenter.model.contractStatus?.suspension?.state?.id) {
                SuspensionState.PLANNED.id -> {
                    SuspensionService.cancel(id).call<ApiResult<Any>>(presenter, CancelSuspensionResultType().superType).isSuccess
                }
                SuspensionState.SUSPENSION_INIT.id, SuspensionState.SUSPENSION.id -> {
                    // A missing todayPeriod yields false, so no request is sent and loadData is
                    // skipped.
                    val todayPeriod = presenter.model.contractStatus?.suspension?.todayPeriod
                            ?: return@withContext false
                    SuspensionService.changeDates(id, todayPeriod).call<ApiResult<Any>>(presenter, ChangeSuspensionDatesResultType().superType).isSuccess
                }
                else -> {
                    // Any other state, or no state, sends no request.
                    false
                }
            }
        }

        if (isAbleToProceedRequest)
            presenter.loadData()
    }
}
