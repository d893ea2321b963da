/*
 * Declares the payment screen's calls on top of AppView, from showing the model through
 * confirmation, redirect, acquiring, saving the result, alert and exit.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.payment.PaymentAction
import com.dordatec.gulfstream.viewmodels.PaymentViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This interface-level default gives one-execution queuing to every method below except init, the
 * only one annotated with its own strategy.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface PaymentView : AppView{

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: PaymentViewModel?)

    fun confirmGooglePay(amount: Float)

    fun confirmSamsungPay(amount: Float)

    fun redirectTo(redirect: Redirect?, amount: Float)

    fun saveResult(resultCode: Int, action: PaymentAction?, amount: Float?)

    fun exit()

    fun paymentAcquiring(redirect: Redirect?, amount: Float)

    fun showAlert(resultCode: Int, message: String?)
}
