/*
 * Hands Moxy a new `AddWifiHelpView$$State` each time a view state is needed for
 * AddWifiHelpPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AddWifiHelpView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddWifiHelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AddWifiHelpView$$State`()
}
