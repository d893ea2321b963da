package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AutoPaymentView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name
open class `AutoPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh state object is returned on each call, so presenters never share queued view
     * commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AutoPaymentView$$State`()
    }
}
