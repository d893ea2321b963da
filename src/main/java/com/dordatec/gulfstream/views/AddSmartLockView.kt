/*
 * Declares the add-smart-lock screen: updateScreen stays queued and is replayed to a view that
 * reattaches, while showDanalockListScreen uses the interface default of one-time delivery.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AddSmartLockView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateScreen()

    fun showDanalockListScreen()
}
