/*
 * Declares the commands a suspension card screen accepts; each is delivered once by default, while
 * init is kept and replayed to any view that attaches later.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SuspensionCardView : AppView {

    /**
     * Only the most recent model stays queued.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: SuspensionCardModel)

    fun cancelProceed()

    fun createProceed()

    fun changeProceed()

    fun showPickError()

}
