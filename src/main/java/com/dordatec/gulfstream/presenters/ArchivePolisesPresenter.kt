/*
 * Loads archived policies from InsuranceService page by page and shows the accumulated list in the
 * view. loadPolicies restarts from page 1 and replaces the list, while loadNextPage appends the
 * next page. Both share the page counter, which advances only after a successful response.
 * loadNextPage starts nothing while a refresh or an earlier page load is still active.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.models.insurance.PoliseStateType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.InsuranceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.ArchivePolisesView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ArchivePolisesPresenter(val polises: MutableList<PoliseModel>? = ArrayList()):
    AppPresenter<ArchivePolisesView>(){

    override val hasContent: Boolean
        get() = !polises.isNullOrEmpty()

    // Only a full last page means more items may follow
    val downloadingIsActive: Boolean
        get() = (polises?.size ?: 0) % PAGE_SIZE == 0

    internal var loadJob: Job? = null
    internal var page = 1
    private var refreshJob: Job? = null


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPolicies()
    }

    fun loadPolicies(): Job {
        return withProgress(presenterScope.launchHere {
            page = 1
            // Cancels any running next-page load so it cannot append a stale page after the list
            // is reset.
            loadJob?.cancel()
            val result = withContext(Dispatchers.IO) {
                InsuranceService.policies(ObjectManager.getInstance().id, page, PAGE_SIZE,
                    arrayOf(PoliseStateType.Archieve)).call<ApiResult<Array<PoliseModel>>>(this@ArchivePolisesPresenter).data
            }
            // An empty successful page still advances page but leaves the current list as it was.
            if (result?.isSuccess() == true){
                page++
                result.data?.let { list -> if (list.isNotEmpty()) {
                    polises?.clear()
                    polises?.addAll(list)
                }}
            }
            polises?.let { viewState.init(it) }
        }).also { refreshJob = it }

    }

    fun loadNextPage() {
        if (loadJob?.isActive != true && refreshJob?.isActive != true) {
            loadJob = loadNextPageInternal()
        }
    }

    private fun loadNextPageInternal(): Job {
        return presenterScope.launchUI {
            // An empty list passes this check too, since 0 % 15 is 0; with 37 items, 37 % 15 is 7,
            // so nothing is fetched.
            if (downloadingIsActive) {
                val result = withContext(Dispatchers.IO) {
                    InsuranceService.policies(ObjectManager.getInstance().id, page, PAGE_SIZE, arrayOf(PoliseStateType.Archieve)).call<ApiResult<Array<PoliseModel>>>(this@ArchivePolisesPresenter).data
                }
                if (result?.isSuccess() == true){
                    polises?.let { list ->
                        val data = result.data ?: return@launchUI
                        list.addAll(data)
                    }
                    page++
                    polises?.let { viewState.init(it) }
                }

            }
        }.apply {
            // Runs on every completion, including cancellation or failure, and also when no page
            // was fetched.
            invokeOnCompletion {
                viewState.dismissProgress()
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 15
    }

}
