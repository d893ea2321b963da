/*
 * Supplies Moxy with the view state for PaymentSummaryPresenter, returning a fresh
 * PaymentSummaryView$$State on each getViewState call.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PaymentSummaryView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentSummaryPresenter$$ViewStateProvider`:ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> = `PaymentSummaryView$$State`()
}
