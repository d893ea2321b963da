/*
 * View contract for changing an IP camera password. init keeps only its latest model for replay.
 * exit, having no annotation, falls under the interface-wide one-shot strategy.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraChangePassView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: IpCameraChangePassModel)

    fun exit()
}
