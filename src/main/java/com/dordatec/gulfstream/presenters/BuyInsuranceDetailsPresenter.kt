/*
 * Prepares and submits an insurance purchase for the selected object. On first attach it builds or
 * reuses a view model, sets a default start date, fills the insurant name from the agreements
 * list, and then passes the model to the view. Date changes recompute the cost, and payClick sends
 * a purchase request chosen by policy type, then opens the payment screen or shows an error. Both
 * coroutines run under action progress, with network calls on the IO dispatcher.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.models.insurance.PoliseType.INSURANCE_BY_DAY
import com.dordatec.gulfstream.models.insurance.PoliseType.INSURANCE_LIABILITY
import com.dordatec.gulfstream.models.insurance.PoliseType.INSURANCE_PROPERTY
import com.dordatec.gulfstream.models.suspensions.Period
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.InsuranceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import com.dordatec.gulfstream.views.BuyInsuranceDetailsView
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`BuyInsuranceDetailsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class BuyInsuranceDetailsPresenter(private val poliseType : PoliseType?,
                                   private val poliseCostFromArgs : Float = 0f,
                                   private val insuranceAmountFromArgs : Float = 0f,
                                   var viewModel : BuyPoliseDetailsViewModel? = null) : BasePresenter<BuyInsuranceDetailsView>() {

    /**
     * Moxy calls this once per presenter, so the model setup runs on the first attach and not on
     * later reattaches.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initViewModel()
    }

    fun updateDatePeriod(startDate: Long?, endDate: Long?){

        // a missing date leaves the period and the cost untouched
        viewModel?.startPeriodTime = startDate ?: return

        // When startDate is present and endDate is null, the new start is already stored before
        // this return.
        viewModel?.endPeriodTime = endDate ?: return

        // Multiplies the day count by the per-day price parsed from a string resource; for
        // example, a count of 3 gives three times that price.
        viewModel?.poliseCost = (viewModel?.insuranceDayCount ?: 1) * R.string.insurance_by_day_start_cost.string.toFloat()
        viewState?.init(viewModel ?: return)

    }

    /**
     * Returns -1 when there is no view model, and this value is sent with the purchase request.
     */
    val cost get() = viewModel?.poliseCost ?: -1f
    val insuranceAmount get() = viewModel?.insuranceAmount ?: -1f

    //region pay

    fun payClick() = withProgress(presenterScope.launchHere {
        val result = withContext(Dispatchers.IO) {

            // A null policy type builds no request, so the result is null and the error branch
            // below runs.
            val request = when(poliseType){
                INSURANCE_BY_DAY -> {
                    InsuranceService.buyInsuranceByDay(Settings.selectedObjectId,  cost , viewModel?.period ?: Period())
                }
                INSURANCE_LIABILITY -> {
                    InsuranceService.buyHappyNeighbors(Settings.selectedObjectId, insuranceAmount, cost, viewModel?.period?.from ?: "")
                }
                INSURANCE_PROPERTY -> {
                    InsuranceService.buyAbsoluteProperty(Settings.selectedObjectId, viewModel?.period?.from ?: "")
                }
                null -> {
                    null
                }
            }

            // The presenter is passed to call, and the wrapper's data holds the ApiResult that is
            // checked below.
            request?.call<ApiResult<Int>>(this@BuyInsuranceDetailsPresenter)?.data

        }

        // An empty or missing server message falls back to the common error text.
        if(result == null || !result.isSuccess || result.data == null){
            viewState.showError(if (result?.errorString.isNullOrEmpty()) R.string.error_common.string else result?.errorString)
        }else{
            result.data?.let {
                // The Int returned by the server is handed to the payment screen.
                viewState.showPaymentScreen(it)
            }
        }
    }, ProgressMode.ACTION)

    //endregion

    //region private

    private fun initViewModel() = withProgress(presenterScope.launchHere {

        // A view model passed to the constructor is kept as it is; without one and without a
        // policy type, setup stops and the view is never initialised.
        if(viewModel == null){
            val type = poliseType ?: return@launchHere
            viewModel = BuyPoliseDetailsViewModel(type)
            viewModel?.poliseCost = poliseCostFromArgs
            viewModel?.insuranceAmount = insuranceAmountFromArgs
            // The default start date is six days from now.
            Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 6)
                viewModel?.startPeriodTime = timeInMillis
            }
        }

        // If the agreements response has no data, setup returns early and viewState.init is
        // skipped.
        if(viewModel?.fioInsurant.isNullOrEmpty()){
            val result = withContext(Dispatchers.IO) {
                AgreementsService.agreements().call<ApiResult<Agreements>>(this@BuyInsuranceDetailsPresenter).data
            }

            val agreements = result?.data?.agreements?.toList() ?: return@launchHere
            // Takes the owner of the agreement whose id matches the selected object; if none
            // matches, the name is empty.
            val name = agreements
                .find { it.id == Settings.selectedObjectId }
                ?.owner?.name ?: ""
            viewModel?.fioInsurant = name
        }

        viewModel?.let { viewModel -> viewState.init(viewModel) }

    }, ProgressMode.ACTION)

    //endregion
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `BuyInsuranceDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `BuyInsuranceDetailsView$$State`()
}
