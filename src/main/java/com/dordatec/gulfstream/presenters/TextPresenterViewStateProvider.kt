/*
 * Gives Moxy a new `TextView$$State` whenever this provider is asked for one.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`TextView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TextPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TextView$$State`()
}
