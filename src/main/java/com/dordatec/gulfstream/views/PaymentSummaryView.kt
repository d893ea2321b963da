/*
 * Declares the payment summary calls on top of AppView, with annotations choosing how each call is
 * queued for views that attach later.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Methods without their own annotation, handleAgreementsAndCheckTerminates and
 * showConfirmSwitchTariffScreen, take this one-execution default.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface PaymentSummaryView : AppView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: PaymentSummaryModel?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateEmptyView(msg: String?)

    fun handleAgreementsAndCheckTerminates(agreements: List<Agreement?>)

    fun showConfirmSwitchTariffScreen(requestId: String?)
}
