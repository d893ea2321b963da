/*
 * Contract for the insurance screen. Methods without their own annotation run once. init overrides
 * that with AddToEndSingleStrategy, so only its newest call, with a model that may be null, is
 * kept.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.insurance.PolisesModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface InsuranceView : AppView {

    /**
     * Only the latest model is kept and replayed whenever a view attaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: PolisesModel?)
}
