/*
 * Loads the insurance products on offer and the user's active, pending and issuing policies into a
 * PolisesModel, and adds further pages of policies on request. loadData replaces the model, then
 * runs the product load and the policy reload one after the other, joining each before the next
 * starts. The reload sets page back to 1, cancels any running next-page job and is kept in
 * reloadJob, so loadNextPage starts no job while it runs. Each successful policy page moves page
 * forward by one. After a reload or an added page, viewState.init passes the model to the view.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.insurance.Code
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.models.insurance.PoliseStateType
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.models.insurance.PolisesModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.InsuranceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.BuyPoliseViewModel
import com.dordatec.gulfstream.views.InsuranceView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`InsuranceView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class InsurancePresenter : AppPresenter<InsuranceView> {
    var model: PolisesModel? = null

    private var page = 1

    private var loadJob: Job? = null

    private var reloadJob: Job? = null

    constructor() : super()

    constructor(model: PolisesModel?) : super() {
        this.model = model
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    /**
     * A view that comes back (from a policy just bought and paid) gets both lists loaded again;
     * the first view has them loaded by onFirstViewAttach.
     */
    override fun attachView(view: InsuranceView) {
        // Read before super.attachView, which can lead to onFirstViewAttach and its loadData; a
        // non-null model means a load already ran or a model was given to the constructor.
        val isReturn = model != null
        super.attachView(view)
        if (isReturn) loadData()
    }

    fun loadData() =
        presenterScope.launchUI {
            // A fresh model drops the lists of any earlier load; the joins make products load
            // before policies, so the viewState.init in reloadMyPolises sees both lists.
            model = PolisesModel()
            loadBuyPolises().join()
            reloadMyPolises().join()
        }.withProgress()

    private fun loadBuyPolises() =
        presenterScope.launchHere {
            val response =
                withContext(Dispatchers.IO) {
                    InsuranceService.productsAbsoluteSk(ObjectManager.getInstance().id)
                        .call<ApiResult<Array<Code>>?>(this@InsurancePresenter, object : ReflectionUtils.TypeReference<ApiResult<Array<Code>>?>() {}.superType)
                        .data
                }
            response?.data?.let {
                // The list is replaced only when the reply has codes, and codes that
                // PoliseType.fromCode does not map are left out; three codes with one unknown give
                // two entries.
                if (it.isNotEmpty()) {
                    model?.byuPolises?.clear()
                    for (i in it) {
                        val type = PoliseType.fromCode(i.code)
                        if (type != null) {
                            model?.byuPolises?.add(BuyPoliseViewModel(type))
                        }
                    }
                }
            }
        }.withProgress()

    private fun reloadMyPolises() =
        presenterScope.launchHere {
            page = 1
            // Cancelled so that a next-page job still running cannot append an old page onto the
            // reloaded list.
            loadJob?.cancel()
            val response =
                withContext(Dispatchers.IO) {
                    InsuranceService.policies(ObjectManager.getInstance().id, page, PAGE_SIZE, arrayOf(PoliseStateType.Active, PoliseStateType.Pending, PoliseStateType.Issuing))
                        .call<ApiResult<Array<PoliseModel>>?>(this@InsurancePresenter, object : ReflectionUtils.TypeReference<ApiResult<Array<PoliseModel>>?>() {}.superType)
                        .data
                }
            if (response != null && response.isSuccess) {
                // After the first page succeeds, page is 2, the page loadNextPageInternal asks for
                // next.
                page++
                val data = response.data
                if (data != null) {
                    if (data.isNotEmpty()) {
                        model?.polises?.clear()
                        model?.polises?.addAll(data.asList())
                    }
                }
            }
            // Called even when the request fails, so the view still gets the model as it stands.
            viewState.init(model)
        }.withProgress().also { reloadJob = it }

    fun loadNextPage() {
        // Only one next-page job runs at a time, and none while the list reloads; repeated scroll
        // calls meanwhile are ignored.
        if ((loadJob == null || !loadJob!!.isActive) && reloadJob?.isActive != true) {
            loadJob = loadNextPageInternal()
        }
    }

    private fun loadNextPageInternal() =
        presenterScope.launchUI{
            // With 7 policies loaded, 7 % 5 is 2, so no request is made; with 10, page 3 is
            // fetched.
            if (!downloadingIsActive) return@launchUI
            val response =
                withContext(Dispatchers.IO) {
                    InsuranceService.policies(ObjectManager.getInstance().id, page, PAGE_SIZE, arrayOf(PoliseStateType.Active, PoliseStateType.Pending, PoliseStateType.Issuing))
                        .apply { setProgressMode(0) }
                        .call<ApiResult<Array<PoliseModel>>?>(this@InsurancePresenter, object : ReflectionUtils.TypeReference<ApiResult<Array<PoliseModel>>?>() {}.superType)
                        .data
                }
            if (response != null && response.isSuccess) {
                // Null data ends the job before page advances, so the same page is asked for on
                // the next call.
                model?.polises?.addAll(response.data ?: return@launchUI)
                page++
                viewState.init(model)
            }
        }.apply {
            invokeOnCompletion {
                // Runs on any completion, including the early returns and cancellation by
                // reloadMyPolises.
                viewState.dismissProgress()
            }
        }

    // A full last page means more policies may follow
    val downloadingIsActive: Boolean
        get() {
            val polises = model?.polises
            val size = polises?.size ?: 0
            // An empty or null list gives size 0, and 0 % 5 is 0, so it also counts as active.
            return size % PAGE_SIZE == 0
        }

    override val hasContent: Boolean
        get() {
            // True when at least one of the two lists has items.
            return !(model?.byuPolises.isNullOrEmpty() && model?.polises.isNullOrEmpty())
        }

    companion object {
        /**
         * Used both as the page size of each request and as the divisor in downloadingIsActive.
         */
        const val PAGE_SIZE = 5
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `InsurancePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InsuranceView$$State`()
}
