/*
 * Declares four screen calls: an initial address, switches to an action's waiting and done states,
 * and a nullable Event alert. The interface-wide annotation gives each call one-time delivery.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface MotionSosView : AppView {

    fun init(address: String)
    fun toActionWaitingState()
    fun toActionDoneState()

    fun updateMotionAlert(event: Event?)
}
