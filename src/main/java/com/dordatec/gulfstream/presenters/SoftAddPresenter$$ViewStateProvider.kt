/*
 * Gives Moxy a newly built SoftAddView$$State on every getViewState call; the provider stores
 * nothing between calls.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`SoftAddView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `SoftAddPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SoftAddView$$State`()
}
