/*
 * Declares the contract-stop list screen's view calls on top of AppView, along with the Moxy
 * strategy each call uses for replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Methods without their own annotation default to one-time delivery.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ContractStopListView : AppView {

    /**
     * Keeps only the latest list for a reattaching view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(items: List<SuspenseContract>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateEmptyView(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun initHeader(header: SuspensionHeaderModel)
}
