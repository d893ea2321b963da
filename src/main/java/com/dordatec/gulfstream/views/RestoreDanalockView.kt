/*
 * Restore screen contract: successExit runs once per call, while updateScreen keeps only its
 * latest call for views attaching later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface RestoreDanalockView : BaseView {

    fun successExit()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun updateScreen()
}
