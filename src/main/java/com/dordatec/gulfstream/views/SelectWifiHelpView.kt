/*
 * Declares a view contract that adds nothing to AppView except a OneExecutionStateStrategy default
 * for its commands.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SelectWifiHelpView : AppView
