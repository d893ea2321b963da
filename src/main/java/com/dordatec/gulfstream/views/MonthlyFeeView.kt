/*
 * Declares the contract for a screen that shows a list of Payment items and switches an empty view
 * on or off. Every call declared here is delivered once and is not replayed after a view
 * re-attaches.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface MonthlyFeeView : AppView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun init(items: List<Payment>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateEmptyView(enabled: Boolean)
}
