/*
 * Loader screen contract. Both declared methods, showIpLive with its camera and exit, take the
 * interface-wide one-shot strategy because neither has its own annotation.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Both commands end the loader screen, so neither is replayed on reattach.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraLoaderView : AppView {

    fun showIpLive(camera: IpCamera)

    fun exit()
}
