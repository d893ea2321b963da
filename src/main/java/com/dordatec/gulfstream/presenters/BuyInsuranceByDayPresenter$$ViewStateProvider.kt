package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`BuyInsuranceByDayView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name
open class `BuyInsuranceByDayPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The view state is always built for the by-day view, whatever the presenter's constructor
     * arguments.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BuyInsuranceByDayView$$State`()
    }
}
