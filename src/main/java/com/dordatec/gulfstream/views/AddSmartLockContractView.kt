/*
 * Declares the screen contract for adding a smart lock contract: init and terminate stay queued
 * and are replayed to a view that reattaches, while showAddSmartLockScreen uses the interface
 * default of one-time delivery.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.AddSmartLockContract
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AddSmartLockContractView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(contract: AddSmartLockContract)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun terminate(message: String)

    fun showAddSmartLockScreen(requestId: Int)

}
