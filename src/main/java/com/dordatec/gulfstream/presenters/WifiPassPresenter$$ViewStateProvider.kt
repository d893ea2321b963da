/*
 * Supplies Moxy with a new WifiPassView$$State each time the wifi password presenter asks for a
 * view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`WifiPassView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WifiPassPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `WifiPassView$$State`()
    }
}
