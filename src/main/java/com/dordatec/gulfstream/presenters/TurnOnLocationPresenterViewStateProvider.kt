/*
 * Gives Moxy a new `TurnOnLocationView$$State` whenever this presenter's provider is asked for a
 * view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`TurnOnLocationView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TurnOnLocationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TurnOnLocationView$$State`()
}
