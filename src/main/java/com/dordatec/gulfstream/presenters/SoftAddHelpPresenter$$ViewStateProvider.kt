/*
 * Builds a new SoftAddHelpView$$State on each getViewState call for Moxy; the provider keeps no
 * state, so instances are never shared.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SoftAddHelpView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `SoftAddHelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SoftAddHelpView$$State`()
}
