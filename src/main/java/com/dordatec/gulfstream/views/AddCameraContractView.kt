/*
 * Declares the view calls of the camera contract flow and the Moxy strategy under which each call
 * is queued.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.AddCameraContractModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default strategy for methods without their own annotation, such as nextStep.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface AddCameraContractView : AppView {

    /**
     * Only the latest init is kept for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: AddCameraContractModel)

    fun nextStep(requestId: Int)

    /**
     * Kept like init, so the last termination message is redelivered when a view re-attaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun terminate(message: String)
}
