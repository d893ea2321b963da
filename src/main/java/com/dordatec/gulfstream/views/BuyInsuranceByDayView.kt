/*
 * Declares what a presenter can ask the buy-insurance-by-day screen to do, beyond the base view's
 * calls.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface BuyInsuranceByDayView : BaseView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun init(viewModel: BuyPoliseDetailsViewModel)

    /**
     * Has its own command class, so init and updateDate each keep only their newest queued call.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun updateDate(viewModel: BuyPoliseDetailsViewModel)
}
