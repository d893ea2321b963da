/*
 * Supplies Moxy with a new ChangeWifiView$$State whenever a view state is requested for
 * ChangeWifiPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChangeWifiView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChangeWifiPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeWifiView$$State`()
    }
}
