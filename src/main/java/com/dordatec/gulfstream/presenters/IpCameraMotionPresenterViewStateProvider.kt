/*
 * Supplies the Moxy view state for IpCameraMotionPresenter, building a new
 * IpCameraMotionView$$State on each getViewState call.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraMotionView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `IpCameraMotionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `IpCameraMotionView$$State`()

}
