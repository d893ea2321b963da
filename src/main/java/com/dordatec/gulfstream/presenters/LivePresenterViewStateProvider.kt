/*
 * Supplies Moxy with the view state that LivePresenter's view commands go through, creating a new
 * instance on each call.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`LiveView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LivePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `LiveView$$State`()
}
