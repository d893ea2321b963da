/*
 * Supplies Moxy with a new AgreementsView$$State, the view state used for the agreements
 * presenter's views.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AgreementsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AgreementsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AgreementsView$$State`()
}
