/*
 * Presenter for a list of contract suspensions on the selected object. A `type` of 0 shows planned
 * and running suspensions, all in one request, under a header. Any other type shows resumed ones
 * page by page. Attaching the first view calls `reloadAll`, and `reloadData` resets the page
 * counter and replaces `items`. `loadNextPage` appends to `items` and advances `page`. Cancelling
 * an entry sends one request and reloads everything only if that request succeeds.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.suspensions.AvailableDays
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.models.suspensions.SuspensionState
import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AntiCrisisOfferService
import com.dordatec.gulfstream.server.SuspensionService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.ContractStopListView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`ContractStopListView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class ContractStopListPresenter(val type: Int) : AppPresenter<ContractStopListView>() {

    /**
     * Null until `loadHeader` assigns it; only type 0 loads the header.
     */
    var available: AvailableDays? = null
        private set

    /**
     * The same list object is passed to the view's `init` each time; `reloadData` replaces its
     * contents and `loadNextPage` appends to it.
     */
    var items: MutableList<SuspenseContract> = ArrayList()
    /**
     * The number of the last page requested by a load that returned a result.
     */
    private var page: Int = 1

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadAll()
    }

    override val hasContent: Boolean get() = items.isNotEmpty()

    /**
     * A planned suspension is cancelled outright. Otherwise its dates are changed to
     * `todayPeriod`, and when that is null no request is sent.
     */
    fun cancelSuspension(model: SuspenseContract) = launchHere(presenterScope) {
        val deferred = if (model.state?.isPlanned == true) {
            SuspensionService.cancel(model.id)
        } else {
            val date = model.todayPeriod ?: return@launchHere
            SuspensionService.changeDates(model.id, date)
        }
        // Everything is reloaded only when the API reports success; a failed call leaves the list
        // unchanged.
        val success = withContext(Dispatchers.IO) {
            deferred.call<ApiResult<Any>>(this@ContractStopListPresenter).isSuccess
        }
        if (success) reloadAll()
    }.withProgress(ProgressMode.ACTION)

    /**
     * The header and list loads are launched separately, so either may finish first.
     */
    fun reloadAll() {
        if (type == 0) {
            loadHeader()
        }
        reloadData()
    }

    // Type 0 loads every planned or running suspension in a single page
    fun reloadData() = launchUI(presenterScope) {
        viewState.updateEmptyView(false)
        // Together with `++page` below, this sends page 1 and leaves `page` at 1.
        page = 0
        // Type 0 asks for `Int.MAX_VALUE` rows, so one request returns every matching suspension.
        // Other types ask for `PAGE_SIZE` (10) rows.
        val result = withContext(Dispatchers.IO) {
            result(SuspensionService
                    .list(Settings.selectedObjectId,
                            ++page,
                            if (type == 0) Int.MAX_VALUE else ContractStopListPresenter.PAGE_SIZE,
                            if (type == 0)
                                listOf(
                                        SuspensionState.PLANNED.id,
                                        SuspensionState.SUSPENSION_INIT.id,
                                        SuspensionState.SUSPENSION.id
                                )
                            else
                                listOf(
                                        SuspensionState.RESUME_INIT.id,
                                        SuspensionState.RESUME.id
                                )
                    )
                    .call<ApiResult<Array<SuspenseContract>>>(this@ContractStopListPresenter))
        }
        // The empty view is turned off while loading and back on once the response arrives.
        viewState.updateEmptyView(true)
        // A null result keeps the previously shown items.
        if (result != null) {
            items.clear()
            items.addAll(result.toMutableList())
            viewState.init(items)
        }
    }.withProgress()

    fun loadNextPage() = launchUI(presenterScope) {
        // Type 0 already loaded everything in `reloadData`.
        if (type == 0) return@launchUI
        val result = withContext(Dispatchers.IO) {
            result(SuspensionService
                    .list(Settings.selectedObjectId,
                            page + 1,
                            ContractStopListPresenter.PAGE_SIZE,
                            listOf(
                                    SuspensionState.RESUME_INIT.id,
                                    SuspensionState.RESUME.id
                            )
                    ).apply { progressMode = 0 }
                    .call<ApiResult<Array<SuspenseContract>>>(this@ContractStopListPresenter))
        }
        if (result != null) {
            // `page` is bumped only on a non-null result, so after a failed call the next call
            // asks for the same page again. For example, with `page` at 2 the request is for page
            // 3 and `page` becomes 3.
            page++
            items.addAll(result.toMutableList())
            viewState.init(items)
        }
    }.withProgress()

    private fun loadHeader() = launchUI(presenterScope) {
        available = withContext(Dispatchers.IO) {
            result(SuspensionService
                    .daysAvailable(Settings.selectedObjectId)
                    .call<ApiResult<AvailableDays>>(this@ContractStopListPresenter))
        }
        // The tariff is fetched only when the actual panel supports moving to the basic service
        // plan; otherwise the header gets a null tariff.
        val tariff = if (ObjectManager.getActualPanel().support(OperationType.MOVE_TO_BASIC_SERVICE_PLAN)) {
            withContext(Dispatchers.IO) {
                result(AntiCrisisOfferService
                        .getTariff(ObjectManager.getInstance().id)
                        .call<ApiResult<TariffModel>>(this@ContractStopListPresenter))
            }
        } else null
        // The header shows 0 days when `available` is null.
        val header = SuspensionHeaderModel(
            days = available?.daysLeft ?: 0,
            tariff = tariff
        )
        viewState.initHeader(header)
    }.withProgress()

    companion object {
        const val PAGE_SIZE = 10

        const val ALL_PAGES = Int.MAX_VALUE
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `ContractStopListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ContractStopListView$$State`()
}
