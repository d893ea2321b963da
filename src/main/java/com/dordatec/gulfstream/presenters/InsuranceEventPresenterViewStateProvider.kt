/*
 * Gives Moxy a fresh `InsuranceEventView$$State` each time it asks for this presenter's view
 * state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`InsuranceEventView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InsuranceEventPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InsuranceEventView$$State`()
    }
}
