/*
 * Supplies a new InstructionListView$$State on each getViewState call, as the view state for
 * InstructionListPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`InstructionListView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InstructionListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InstructionListView$$State`()
    }
}
