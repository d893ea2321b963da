/*
 * Declares the Moxy view contract for a screen that shows devices that can be added, extending
 * AppView. The default strategy makes each command a one-shot event. init keeps only its latest
 * list for replay, and progress show and dismiss share the tag TAG_PROGRESS.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.Device
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AddDeviceView : AppView {
    /**
     * AddToEndSingleStrategy means only the newest init call stays queued, so a recreated view is
     * rebuilt from the latest device list.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun init(devices: List<Device>)

    /**
     * Re-declared only to attach the tagged strategy; showProgress below uses the same tag.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }

    /**
     * logout, showConnectionError and both showError overloads are re-declared without
     * annotations, so they fall under the interface's one-execution default.
     */
    override fun logout() {
        super.logout()
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        super.showConnectionError(mode)
    }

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
