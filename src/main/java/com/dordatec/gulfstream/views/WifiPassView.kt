/*
 * Declares a view initialised with a WifiPassModel and advanced with a WifiModel via nextStep.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.ipcameras.WifiPassModel
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface WifiPassView : AppView {
    /**
     * Overrides the one-execution default so only the latest init stays queued for views that
     * attach later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: WifiPassModel)

    fun nextStep(wifi: WifiModel)
}
