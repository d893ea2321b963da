/*
 * Declares the Moxy view contract for a screen showing a list of smart locks, which the presenter
 * drives through the generated view state. The interface-level OneExecutionStateStrategy makes
 * every command a one-shot event unless a method overrides it. updateScreen keeps only its latest
 * call, and the two progress methods share the tag TAG_PROGRESS.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.mvp.BaseView
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AddDanalockListView : BaseView {
    /**
     * With AddToEndSingleStrategy a new call replaces any queued updateScreen, so a reattached
     * view receives only the most recent list and success flag.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateScreen(data: Array<SmartLock>?, isSuccess: Boolean)

    fun showObjectsScreen()

    fun handleAgreementsAndCheckTerminates(agreements: Agreements)

    /**
     * Re-declared only to attach the tagged strategy; the behaviour stays BaseView's, and
     * showProgress carries the same tag.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }

    /**
     * Both showError overloads are re-declared without an annotation, so the interface default
     * OneExecutionStateStrategy applies to them.
     */
    override fun showError(response: ResponseInfo<*>) {
        super.showError(response)
    }

    override fun showError(message: String?) {
        super.showError(message)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }
}
