/*
 * Declares what the insurance purchase details screen must handle: calls are one-shot by default,
 * but init is kept so the latest view model reaches any newly attached view.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface BuyInsuranceDetailsView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(viewModel: BuyPoliseDetailsViewModel)

    fun showPaymentScreen(requestId: Int)
}
