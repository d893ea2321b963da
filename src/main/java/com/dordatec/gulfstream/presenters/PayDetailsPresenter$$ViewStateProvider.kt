/*
 * Supplies Moxy with a fresh PayDetailsView$$State, the view state that records and replays
 * commands sent to PayDetailsView.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PayDetailsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PayDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
override fun getViewState(): MvpViewState<out MvpView> = `PayDetailsView$$State`()
}
