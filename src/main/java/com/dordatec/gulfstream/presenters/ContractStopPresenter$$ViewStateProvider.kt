/*
 * Supplies Moxy with a new ContractStopView$$State whenever a view state is requested for
 * ContractStopPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ContractStopView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ContractStopPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ContractStopView$$State`()
    }
}
