/*
 * Returns a new AddSmartLockView$$State for Moxy on each getViewState call; nothing is stored, so
 * no two calls share a state.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`AddSmartLockView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `AddSmartLockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AddSmartLockView$$State`()
}
