/*
 * Loads fee payments for the selected object when the first view attaches: the request runs on the
 * IO dispatcher inside presenterScope, the empty view is toggled around it, and a non-empty list
 * is passed to the view state, which the provider class below builds as MonthlyFeeView$$State.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.MonthlyFeeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`MonthlyFeeView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class MonthlyFeePresenter : AppPresenter<MonthlyFeeView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadFeeDetails()
    }

    /**
     * Launched through launchUI in presenterScope; onFirstViewAttach does not keep the returned
     * Job.
     */
    private fun loadFeeDetails(): Job = presenterScope.launchUI {
        viewState.updateEmptyView(false)
        val payments: ArrayList<Payment>? = withContext(Dispatchers.IO) {
            // The presenter is passed to call, and result() unwraps the ApiResult into a nullable
            // list.
            AgreementsService.getFeeDetails(Settings.selectedObjectId)
                .call<ApiResult<ArrayList<Payment>>>(
                    this@MonthlyFeePresenter,
                    object : ReflectionUtils.TypeReference<ApiResult<ArrayList<Payment>>>() {}.superType
                ).result()
        }
        // Called with true after the request whatever it returned, so a null or empty result stops
        // here and init is skipped.
        viewState.updateEmptyView(true)
        if (!payments.isNullOrEmpty()) {
            viewState.init(payments.toMutableList())
        }
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `MonthlyFeePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MonthlyFeeView$$State`()
}
