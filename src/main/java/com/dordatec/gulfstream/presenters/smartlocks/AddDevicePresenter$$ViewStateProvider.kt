/*
 * Supplies Moxy with a new AddDeviceView$$State each time the add-device presenter asks for a view
 * state.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`AddDeviceView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddDevicePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddDeviceView$$State`()
    }
}
