/*
 * Supplies Moxy with a new AddSmartLockContractView$$State each time the smart lock contract
 * presenter asks for a view state.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`AddSmartLockContractView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddSmartLockContractPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddSmartLockContractView$$State`()
    }
}
