/*
 * Supplies the Moxy view state for IpCameraLoaderPresenter, building a new
 * IpCameraLoaderView$$State on each getViewState call.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraLoaderView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `IpCameraLoaderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `IpCameraLoaderView$$State`()

}
