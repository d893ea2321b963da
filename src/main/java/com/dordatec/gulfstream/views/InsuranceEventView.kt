/*
 * Declares the insurance event screen: calls default to one execution, except init, whose policy
 * details are kept so a reattached view is refilled.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface InsuranceEventView : AppView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun init(poliseName: String?, poliseNumber: String?, poliseDateValidity: String?)

    fun initPhone(phoneNumber: String?)
}
