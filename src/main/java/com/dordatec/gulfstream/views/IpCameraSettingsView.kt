/*
 * Declares the settings screen's view, where calls are delivered once unless a method overrides
 * the strategy.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraSettingsView : AppView {

    /**
     * Overrides the default strategy, so the latest camera details and settings are kept and
     * replayed to any view attaching later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(details: CameraDetails, settings: IpCameraSettings)

    fun reopenApp()

}
