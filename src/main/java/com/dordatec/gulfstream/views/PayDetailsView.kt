/*
 * Declares the pay details screen's view calls. By default each call is delivered once to an
 * attached view, but progress show and dismiss use a custom strategy under the shared TAG_PROGRESS
 * tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PayDetailsView : AppView {
    /**
     * The override only re-declares the method so it can carry its own strategy annotation; the
     * body still delegates to AppView's default.
     */
    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) = super.showProgress(mode)

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() = super.dismissProgress()
}
