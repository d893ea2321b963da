/*
 * View contract for the IP camera info screen. init is annotated so that only its newest model
 * replays. Other methods default to running once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.videos.IpCameraInfoModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraInfoView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: IpCameraInfoModel)
}
