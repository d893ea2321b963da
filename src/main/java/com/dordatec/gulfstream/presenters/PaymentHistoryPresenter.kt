/*
 * Loads the selected object's payment operation history from FinanceService in pages of PAGE_SIZE
 * and keeps every loaded entry in items. Moxy calls reloadData on the first view attach; it resets
 * paging and replaces the list, while loadNextPage appends the following page. Both fetch on
 * Dispatchers.IO, then back on the UI side rebuild ids over the whole list and push it to the
 * view.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.FinanceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.PaymentHistoryView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class PaymentHistoryPresenter : AppPresenter<PaymentHistoryView>() {
    var items = mutableListOf<OperationHistoryModel>()

    override val hasContent: Boolean
        get() = items.isNotEmpty()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadData()
    }

    fun reloadData(): Job = withProgress(presenterScope.launchUI {
        viewState.updateEmptyView(false)
        // Reset to 0 so the ++page below requests page 1 and leaves page at 1.
        page = 0
        val resource: Array<OperationHistoryModel>? = withContext(Dispatchers.IO) {
            FinanceService.operationHistory(Settings.selectedObjectId, ++page, PAGE_SIZE)
                .call<ApiResult<Array<OperationHistoryModel>>>(this@PaymentHistoryPresenter, object : ReflectionUtils.TypeReference<ApiResult<Array<OperationHistoryModel>>>() {}.superType)
                .result()
        }
        viewState.updateEmptyView(true)
        resource?.let {
            items.clear()
            items.addAll(it)
            OperationHistoryModel.buildIds(items)
            viewState.init(it.toMutableList())
        }
    })

    /**
     * Number of the last page requested by reloadData or loaded by loadNextPage.
     */
    internal var page = 1

    fun loadNextPage(): Job = presenterScope.launchUI {
        val resource: Array<OperationHistoryModel>? = withContext(Dispatchers.IO) {
            FinanceService.operationHistory(Settings.selectedObjectId, page + 1, PAGE_SIZE)
                .apply { progressMode = 0 }
                .call<ApiResult<Array<OperationHistoryModel>>>(this@PaymentHistoryPresenter, object : ReflectionUtils.TypeReference<ApiResult<Array<OperationHistoryModel>>>() {}.superType)
                .result()
        }
        resource?.let {
            // page advances only when a result arrives, so after a failed request the next call
            // asks for the same page again.
            page++
            items.addAll(it)
            OperationHistoryModel.buildIds(items)
            viewState.init(items)
        }
    }


    companion object {
        const val PAGE_SIZE = 20
    }
}
