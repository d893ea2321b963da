/*
 * Declares the debt-payment screen's calls from presenter to view (payment pages, redirects,
 * alerts, payments by type), on top of those AppView supplies.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each call becomes a one-shot command: it is queued, run once on an attached view and then
 * dropped, so it is not replayed later.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface DebtView : AppView {

    fun showPaymentWebView(redirect: Redirect?)

    fun showCardPayRedirect(redirect: Redirect?)

    fun processPaymentAction(value: Float)

    fun showAlert(resultCode: Int, message: String?)

    fun payBy(type: DebtActivity.PaymentType, amount: Float)

    fun updateBottomNavigation()

}
