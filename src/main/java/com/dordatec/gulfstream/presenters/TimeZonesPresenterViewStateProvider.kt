/*
 * Gives Moxy a new `TimeZonesView$$State` each time this provider is asked for a view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`TimeZonesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TimeZonesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TimeZonesView$$State`()
}
