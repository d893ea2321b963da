/*
 * Supplies the Moxy view state for IpCameraModelSelectionPresenter, building a new
 * IpCameraModelSelectionView$$State on each getViewState call.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`IpCameraModelSelectionView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `IpCameraModelSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `IpCameraModelSelectionView$$State`()

}
