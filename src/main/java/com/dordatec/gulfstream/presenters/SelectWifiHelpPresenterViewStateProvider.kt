/*
 * Supplies a new SelectWifiHelpView$$State as the view state each time getViewState is called.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SelectWifiHelpView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("ClassName")
open class `SelectWifiHelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SelectWifiHelpView$$State`()
}
