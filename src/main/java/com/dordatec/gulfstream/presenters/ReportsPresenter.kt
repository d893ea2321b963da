/*
 * Loads paged ticket reports for the current object from TicketsService and hands them to the
 * view: open tickets normally, closed ones when isArchiveMode is true. The reports list, the page
 * counter and the next-page job are shared by all three loaders. reloadReports starts over from
 * page 0, loadNextPage appends the next page only when the last fetch filled a whole page, and
 * roundingUpdateCurrentReports refetches everything already shown in one request. A view-state
 * provider at the end returns the view state that Moxy uses for this presenter.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.models.reports.ReportTab
import com.dordatec.gulfstream.models.reports.Reports
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.ReportsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`ReportsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class ReportsPresenter(
    var isArchiveMode: Boolean? = false
) : BasePresenter<ReportsView>() {

    private var job: Job? = null
    private var page = 0
    var reports: Reports? = Reports()

    /**
     * A null isArchiveMode counts as false, so it selects the OPEN tab.
     */
    private val state: Int
        get() = (if (isArchiveMode == true) ReportTab.CLOSED else ReportTab.OPEN).state

    override val hasContent get() = !reports.isNullOrEmpty()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadReports()
    }

    fun reloadReports() = presenterScope.launchHere {
        page = 0
        // Cancelling a running next-page load keeps it from appending stale rows to the list that
        // is about to be replaced.
        job?.cancel()

        val result = withContext(Dispatchers.IO) {
            TicketsService.tickets(ObjectManager.getInstance().id, state, page, PAGE_SIZE)
                .call<ApiResult<ArrayList<Report>>>(this@ReportsPresenter)
                .data
        }
        // On failure the old list and page counter stay unchanged.
        if (result != null && result.isSuccess()) {
            page++
            reports?.clear()
            reports?.addAll(result.data ?: ArrayList())
            viewState.submitList(
                reports,
                !downloadingIsActive
            )
        }
    }.withProgress()


    //check are we on last page with normal pageSize
    val downloadingIsActive: Boolean
        get() = (reports?.size ?: 0) % PAGE_SIZE == 0 && reports?.size != 0

    //check do we need to load new items from network
    fun loadNextPage() {
        // Only one next-page load may run at a time, so repeated scroll triggers don't fetch the
        // same page twice.
        if (job == null || job?.isActive == false)
            job = loadNextPageInternal()
    }

    private fun loadNextPageInternal() = presenterScope.launchUI {
        if (!downloadingIsActive) {
            viewState.cancelProgress()
            return@launchUI
        }

        val response = TicketsService.tickets(
            ObjectManager.getInstance().id, state, page, PAGE_SIZE
        ).call<ApiResult<ArrayList<Report>>>(this@ReportsPresenter)
        // Page advances only on success, so a failed page is requested again on the next call.
        if (response.data?.isSuccess() == true) {
            reports?.addAll(response.data?.data ?: ArrayList())
            page++
            viewState.submitList(
                reports,
                response.data?.data?.size != PAGE_SIZE
            )
        }
    }

    // reloads the current list with its size rounded up to the next full page
    fun roundingUpdateCurrentReports() = presenterScope.launchHere {
        val size = reports?.size ?: return@launchHere
        val pageSize = PAGE_SIZE.let {
            var s = size
            // An exact multiple is bumped first so it rounds to the next page: 20 becomes 30, 23
            // becomes 30, and 0 becomes 10.
            if (s % it == 0) s++
            while (s % it != 0) {
                s++
            }
            s
        }

        val result = withContext(Dispatchers.IO) {
            TicketsService.tickets(ObjectManager.getInstance().id, state, 0, pageSize)
                .call<ApiResult<ArrayList<Report>>>(this@ReportsPresenter)
                .data
        }
        if (result != null && result.isSuccess()) {
            reports?.clear()
            reports?.addAll(result.data ?: ArrayList())
            // Page is recomputed from the rows received, so 30 rows give page 3 and a later
            // loadNextPage continues after them.
            page = (reports?.size ?: 0) / PAGE_SIZE
            viewState.submitList(reports, false, true)
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `ReportsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ReportsView$$State`()
}
