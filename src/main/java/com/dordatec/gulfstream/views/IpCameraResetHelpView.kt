/*
 * Declares the reset-help screen's view, which inherits all its calls and delivers each of them
 * once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraResetHelpView : AppView
