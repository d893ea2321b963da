/*
 * Hands Moxy a new `AddCameraContractView$$State` each time a view state is needed for
 * AddCameraContractPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AddCameraContractView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddCameraContractPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AddCameraContractView$$State`()
}
