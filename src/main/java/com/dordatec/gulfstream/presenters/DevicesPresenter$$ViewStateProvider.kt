/*
 * Supplies Moxy with a new DevicesView$$State whenever a view state is requested for
 * DevicesPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`DevicesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DevicesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DevicesView$$State`()
    }
}
