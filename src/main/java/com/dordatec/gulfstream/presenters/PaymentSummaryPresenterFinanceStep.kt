/*
 * Loads the finance data of the selected object for the payment summary, then returns whether
 * finance should be treated as unavailable. Five finance requests, plus a contract-status request
 * when the panel supports viewing agreements, are built up front. Their cached results fill the
 * view first. The agreements reply is awaited and handed to the terminate check next, and only
 * then do the network results refill the view and the permissions reply update capabilities.
 * Permissions and agreements run as async children of this coroutineScope, so the step does not
 * return before both have finished.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.smart
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.models.payments.FinanceSummary
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.models.payments.PayDetails
import com.dordatec.gulfstream.models.payments.ResumingServiceInfo
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.permissions.PermissionsData
import com.dordatec.gulfstream.models.suspensions.ContractStatus
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.FinanceService
import com.dordatec.gulfstream.server.FinancialNotificationsService
import com.dordatec.gulfstream.server.SuspensionService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.awaitCache
import com.dordatec.gulfstream.server.data.awaitRequest
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

@Suppress("RemoveRedundantQualifierName")
internal suspend fun PaymentSummaryPresenter.financeStep(): Boolean = coroutineScope {
    // The manager is taken once here and is used only for the partner-billing check at the end;
    // the panel, however, is read again there.
    val manager = ObjectManager.getInstance()
    val panel = ObjectManager.getActualPanel()
    // The order of this list is the order init receives. The sixth entry is null when
    // VIEW_AGREEMENT is unsupported, so init, awaitCache and awaitRequest all get a list that may
    // hold a null element. Unlike the others, that entry is not wrapped in withProgress.
    val requests = listOf(
            smart<ApiResult<FinanceSummary>>(FinanceService.summary(Settings.selectedObjectId), this@financeStep).withProgress(),
            smart<ApiResult<AutoPayment>>(FinanceService.autoPaymentInfo(Settings.selectedObjectId), this@financeStep).withProgress(),
            smart<ApiResult<Array<OperationHistoryModel>>>(FinanceService.operationHistory(Settings.selectedObjectId, 1, 10), this@financeStep).withProgress(),
            smart<ApiResult<Array<PayDetails>>>(FinanceService.amountToPayDetails(Settings.selectedObjectId), this@financeStep).withProgress(),
            smart<ApiResult<ResumingServiceInfo>>(FinancialNotificationsService.resumingAnnouncement(Settings.selectedObjectId), this@financeStep).withProgress(),
            if (panel.support(OperationType.VIEW_AGREEMENT))
                smart<ApiResult<ContractStatus>>(SuspensionService.currentStatus(Settings.selectedObjectId), this@financeStep)
            else null
    )
    // Views are first filled from cached results so the screen shows data before the network
    // answers; the same requests are awaited again below for fresh data.
    init(requests.awaitCache())

    // Permissions and agreements run in parallel on the IO dispatcher while the finance requests
    // are still in flight.
    val permissionsDeferred = async(Dispatchers.IO) {
        AgreementsService.permissions(Settings.selectedObjectId).call<ApiResult<PermissionsData>>(this@financeStep)
    }.withProgress()
    val agreementsDeferred = async(Dispatchers.IO) {
        // The type argument alone is erased at runtime, so the reply type to parse is passed
        // explicitly through AgreementsResultType().superType.
        AgreementsService.agreements().call<ApiResult<Agreements>>(this@financeStep, AgreementsResultType().superType)
    }.withProgress()

    // Agreements are handled before the fresh finance results, so a terminate check is not held up
    // by the slower requests.
    val agreements = agreementsDeferred.await().result<Agreements>()?.agreements
    // A failed reply or one without an agreements list skips the terminate check; the step still
    // goes on to the fresh finance results.
    if (agreements != null) {
        viewState.handleAgreementsAndCheckTerminates(agreements)
    }

    // Second init with network results overwrites the cached state drawn above.
    init(requests.awaitRequest())
    // A missing permissions result passes null on to handleNewCapabilities.
    handleNewCapabilities(permissionsDeferred.await().result<PermissionsData>()?.permissions)

    // True when financial info cannot be viewed on the panel or billing is done by a partner.
    !ObjectManager.getActualPanel().support(OperationType.VIEW_FINANCIAL_INFO) || manager.billingIsDoneByPartner()
}
