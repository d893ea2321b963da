/*
 * Runs the payment summary screen. loadData loops, choosing a partner, permissions or finance step
 * from ObjectManager state, until a step returns false or the panel lacks total abilities. init
 * fills the shared model from a fixed-order list of responses and pushes it to the view.
 * handleNewCapabilities stores new permissions. The model and the ObjectManager singleton are the
 * state these calls share.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.payments.ResumingServiceInfo
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.models.payments.FinanceSummary
import com.dordatec.gulfstream.models.suspensions.ContractStatus
import android.content.Intent
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.models.payments.PayDetails
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.models.utils.Item
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.presenters.financeStep as financeStepRequest
import com.dordatec.gulfstream.presenters.partnerStep as partnerStepRequest
import com.dordatec.gulfstream.presenters.permissionsStep as permissionsStepRequest
import com.dordatec.gulfstream.presenters.returnToNormalService as returnToNormalServiceAction
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.PaymentSummaryView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class PaymentSummaryPresenter : AppPresenter<PaymentSummaryView>() {

    /**
     * Stays false until loadData leaves its loop through a break; the early return for a panel
     * without total abilities never sets it.
     */
    override var hasContent: Boolean = false
    /**
     * Lives as long as the presenter: onFirstViewAttach gives it to the view, and init fills it in
     * place and passes it to the view again.
     */
    var model = PaymentSummaryModel()

    companion object {
        private const val PAGE_SIZE = 10
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(model)
        loadData()
    }

    /**
     * Runs in presenterScope under withProgress in ACTION mode; returnToNormalService follows the
     * same pattern.
     */
    fun updateCancelSuspension(): Job = withProgress(presenterScope.launchHere {
        UpdateCancelSuspensionAction(this@PaymentSummaryPresenter).run()
    }, ProgressMode.ACTION)

    fun returnToNormalService(): Job = withProgress(presenterScope.launchHere {
        returnToNormalServiceAction()
    }, ProgressMode.ACTION)

    fun loadData(): Job =
        presenterScope.launchHere {
            val manager = ObjectManager.getInstance()

            // A step returning true runs the loop again
            while (true) {
                viewState.updateEmptyView(null)
                when {
                    // Checked first on each pass: without total abilities the loop ends at once,
                    // progress is dismissed, and hasContent is left unchanged.
                    !manager.hasTotalAbilitiesInCurrentPanel() -> {
                        viewState.dismissProgress()
                        return@launchHere
                    }
                    // Branches are tried in order, so a panel billed by partner and lacking
                    // VIEW_FINANCIAL_INFO still takes partnerStep.
                    manager.billingIsDoneByPartner() ->
                        if (!partnerStep()) break
                    !ObjectManager.getActualPanel().support(OperationType.VIEW_FINANCIAL_INFO) ->
                        if (!permissionsStep()) break
                    else -> if (!financeStep()) break
                }
            }

            hasContent = true
        }

    /**
     * Runs the partner request on the main dispatcher under withProgress and suspends until its
     * Boolean arrives.
     */
    private suspend fun partnerStep(): Boolean = withProgress(presenterScope.async(Dispatchers.Main) {
        partnerStepRequest()
    }).await()

    private suspend fun permissionsStep(): Boolean = withProgress(presenterScope.async(Dispatchers.Main) {
        permissionsStepRequest()
    }).await()

    /**
     * Same pattern as the other steps, but without the withProgress wrapper.
     */
    private suspend fun financeStep(): Boolean =
        presenterScope.async(Dispatchers.Main) { financeStepRequest() }
            .await()

    /**
     * A null set is ignored; otherwise permissions are stored, flagged, persisted with
     * ObjectManager.save, and only then is the bottom-navigation update broadcast.
     */
    internal fun handleNewCapabilities(items: Set<Item?>?) {
        if (items != null) {
            val objectManager = ObjectManager.getInstance()
            objectManager.permissions = items
            objectManager.setHasPermissions(true)
            ObjectManager.save()
            Utils.context.sendLocalBroadcast(Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))
        }
    }

    internal fun init(results: List<ResponseInfo<out ApiResult<out Any>>?>) = when {
        // Both empty input and input whose entries all lack data send null to the view.
        results.isEmpty() || results.none { it?.data != null } -> viewState.init(null)

        else -> {
            model.also {
                // Entries are read by position 0 to 5, so at least six are needed in this order. A
                // null entry leaves its field null. The history array becomes a mutable list run
                // through buildIds before it is stored.
                it.financeSummary = results[0]?.result() as FinanceSummary?
                it.autoPayment = results[1]?.result() as AutoPayment?
                it.lastOperationsItems = (results[2]?.result() as Array<OperationHistoryModel>?)
                        ?.toMutableList()?.also { items ->
                            OperationHistoryModel.buildIds(items)
                        }
                it.payDetailsItems = (results[3]?.result() as Array<PayDetails>?)?.toMutableList()
                it.resumingServiceInfo = results[4]?.result() as ResumingServiceInfo?
                it.contractStatus = results[5]?.result() as ContractStatus?

            }
            // The global balance is overwritten only when a finance summary arrived; otherwise the
            // previous value is kept.
            model.financeSummary?.run {
                ObjectManager.getInstance().balance = balance
            }
            viewState.init(model)
        }
    }

    /**
     * Recomputed on each read from the contract's suspension period; a missing from or to is
     * passed on as null.
     */
    val formattedDatePeriod: String
        get() {
            val from = model.contractStatus?.suspension?.period?.from
            val to = model.contractStatus?.suspension?.period?.to
            return PaymentSummaryModel.formattedDatePeriod(from, to, R.string.day_month_year_format.string(), true)
        }
}
