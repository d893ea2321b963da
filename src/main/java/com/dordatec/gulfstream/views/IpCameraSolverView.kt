/*
 * Declares the IP camera solver screen: the AppView calls plus init, which hands it the
 * IpCameraSolverModel to show.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default strategy for methods without their own annotation, making them one-time commands.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraSolverView : AppView {

    /**
     * Overrides the default so the latest init is kept and replayed to views that attach later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: IpCameraSolverModel)
}
