/*
 * Gives Moxy a new `SwitchTariffView$$State` each time this provider is asked for a view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SwitchTariffView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SwitchTariffPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SwitchTariffView$$State`()
}
