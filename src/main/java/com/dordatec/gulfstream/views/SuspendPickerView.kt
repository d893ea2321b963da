/*
 * Declares a screen that adds one call, exit, delivered once; its other calls come from AppView.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SuspendPickerView : AppView {

    fun exit()

}
