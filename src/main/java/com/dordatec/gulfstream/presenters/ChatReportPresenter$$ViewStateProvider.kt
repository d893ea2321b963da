/*
 * Gives Moxy the view state for the chat report presenter; every call builds a new ChatReportView
 * state, so no two presenters share one.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ChatReportView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `ChatReportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChatReportView$$State`()
}
