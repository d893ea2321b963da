/*
 * Extends AppView with changeWifiBySDK and exit, both run once by the class-level
 * OneExecutionStateStrategy.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ChangeWifiView : AppView {

    fun changeWifiBySDK()

    fun exit()
}
