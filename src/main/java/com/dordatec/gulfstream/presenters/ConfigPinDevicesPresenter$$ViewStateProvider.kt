/*
 * Supplies Moxy with a new ConfigPinDevicesView$$State whenever a view state is requested for
 * ConfigPinDevicesPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ConfigPinDevicesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ConfigPinDevicesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ConfigPinDevicesView$$State`()
    }
}
