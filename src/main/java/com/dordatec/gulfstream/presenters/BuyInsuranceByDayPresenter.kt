/*
 * Drives the buy-insurance-by-day screen. On first attach it builds a by-day view model priced at
 * the one-day start cost from string resources. Each date change recomputes the cost before the
 * view refreshes.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import com.dordatec.gulfstream.views.BuyInsuranceByDayView
import moxy.InjectViewState

@InjectViewState
class BuyInsuranceByDayPresenter(var viewModel: BuyPoliseDetailsViewModel? = null, var insuranceAmount: Float? = null) : BasePresenter<BuyInsuranceByDayView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init()
    }

    fun updateDatePeriod(startDate: Long?, endDate: Long?) {
        // A null start returns with nothing changed. A null end returns after the start is already
        // stored.
        viewModel?.startPeriodTime = startDate ?: return
        viewModel?.endPeriodTime = endDate ?: return
        // Day count times start cost, for example 3 days at 10 gives 30. Here toFloat throws on a
        // non-numeric resource.
        viewModel?.poliseCost = (viewModel?.insuranceDayCount ?: 1) * string(R.string.insurance_by_day_start_cost).toFloat()
        viewState?.updateDate(viewModel ?: return)
    }

    private fun init() {
        // This replaces any view model passed to the constructor; only insuranceAmount carries
        // over, defaulting to 0.
        viewModel = BuyPoliseDetailsViewModel(PoliseType.INSURANCE_BY_DAY)
        viewModel?.poliseCost = string(R.string.insurance_by_day_start_cost).toFloatOrNull() ?: 0f
        viewModel?.insuranceAmount = insuranceAmount ?: 0f
        viewState.init(viewModel ?: return)
    }

}
