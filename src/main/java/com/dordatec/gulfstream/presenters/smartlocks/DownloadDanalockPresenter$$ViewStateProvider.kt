/*
 * Creates a fresh DownloadDanalockView$$State for Moxy every time getViewState is called; the
 * provider holds no field, so states are never reused.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.dordatec.gulfstream.views.`DownloadDanalockView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `DownloadDanalockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DownloadDanalockView$$State`()
}
