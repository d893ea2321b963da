/*
 * Declares the view contract used with ChangeAgreementNameViewModel: init is kept for replay,
 * while exit and the rest default to single delivery.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.viewmodels.ChangeAgreementNameViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ChangeAgreementNameView : AppView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(model: ChangeAgreementNameViewModel)

    /**
     * The agreement is nullable, so an exit may carry none.
     */
    fun exit(agreement: Agreement?)
}
