/*
 * Gives Moxy a fresh `InstructionsView$$State` each time it asks for this presenter's view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`InstructionsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InstructionsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InstructionsView$$State`()
    }
}
