/*
 * Declares the power screen's view, which adds no calls of its own and delivers every inherited
 * call only once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraPowerView : AppView
