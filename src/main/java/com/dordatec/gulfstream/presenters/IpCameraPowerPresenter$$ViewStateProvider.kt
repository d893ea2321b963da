/*
 * Gives the presenter framework the view state for IpCameraPowerPresenter, constructing a new
 * IpCameraPowerView$$State each time it is asked.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraPowerView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `IpCameraPowerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IpCameraPowerView$$State`()
}
