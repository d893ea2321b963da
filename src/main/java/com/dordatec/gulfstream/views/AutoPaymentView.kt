/*
 * Declares what a presenter can ask the auto-payment screen to do.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface AutoPaymentView: AppView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun init(model: AutoPayment)

    /**
     * Inherits one-shot delivery from the interface annotation, so a queued exit runs once on the
     * next attached view.
     */
    fun exit()

}
