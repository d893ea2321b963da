/*
 * Adds init and exit to AppView; exit runs once by the class default, while init uses
 * AddToEndSingleStrategy so its latest list replays.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ConfigPinDevicesView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(items: MutableList<Any>?)

    fun exit()
}
