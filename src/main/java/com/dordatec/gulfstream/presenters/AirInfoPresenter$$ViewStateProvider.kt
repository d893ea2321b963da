/*
 * Supplies Moxy with a new AirInfoView$$State, the view state used for AirInfoPresenter's views.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AirInfoView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AirInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AirInfoView$$State`()
}
