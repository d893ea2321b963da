/*
 * Declares what a presenter can ask the archived-policies screen to do.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ArchivePolisesView: AppView {

    /**
     * Only the newest init stays in the replay queue, so a recreated view gets the current list
     * once.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun init(polises: List<PoliseModel>)
}
