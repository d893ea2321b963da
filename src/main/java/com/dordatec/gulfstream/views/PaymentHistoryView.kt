/*
 * Declares the payment history screen's view calls. By default each call runs once. The item list
 * and the empty-view flag are kept as latest state for reattached views, and progress show and
 * dismiss share the TAG_PROGRESS tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PaymentHistoryView : AppView {
    /**
     * With AddToEndSingleStrategy only the newest init stays queued, so a recreated view is
     * rebuilt from the most recent list alone.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(items: List<OperationHistoryModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateEmptyView(enabled: Boolean)

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) = super.showProgress(mode)

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() = super.dismissProgress()
}
