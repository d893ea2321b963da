/*
 * Supplies the presenter's view state by creating a new PromosView$$State instance for each
 * request.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PromosView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PromosPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PromosView$$State`()
}
