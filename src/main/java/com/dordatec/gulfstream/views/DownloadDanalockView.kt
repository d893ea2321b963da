/*
 * Declares a Moxy view adding nothing to BaseView, defaulting commands to one-time execution.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface DownloadDanalockView : BaseView
