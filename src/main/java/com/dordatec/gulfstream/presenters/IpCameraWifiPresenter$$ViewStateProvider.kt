/*
 * Gives the presenter framework the view state for IpCameraWifiPresenter, constructing a new
 * IpCameraWifiView$$State whenever it is asked.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraWifiView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `IpCameraWifiPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IpCameraWifiView$$State`()
}
