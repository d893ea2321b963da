/*
 * Supplies Moxy with a fresh PaymentHistoryView$$State, the view state that records and replays
 * commands sent to PaymentHistoryView.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PaymentHistoryView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
override fun getViewState(): MvpViewState<out MvpView> = `PaymentHistoryView$$State`()
}
