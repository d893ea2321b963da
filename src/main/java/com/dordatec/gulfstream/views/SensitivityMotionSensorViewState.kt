/*
 * Relays progress and error calls from a presenter to each attached SensitivityMotionSensorView
 * and queues them as ViewCommands for replay. Every override builds its command and lets
 * viewCommands.beforeApply place it by its strategy. If no view is attached it returns early;
 * otherwise it forwards the call to each view and then calls afterApply. The progress commands
 * share TAG_PROGRESS under AddToEndSingleByTagStateStrategy, while the error commands use
 * OneExecutionStateStrategy under the tag showError.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SensitivityMotionSensorView$$State` : MvpViewState<SensitivityMotionSensorView>(),
    SensitivityMotionSensorView {
    override fun showProgress(mode: ProgressMode) {
        val viewCommand = ShowProgressCommand(mode)
        // The early return after beforeApply leaves the command queued without afterApply, so a
        // call made while no view is attached is delivered when one attaches.
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(viewCommand)
    }

    override fun dismissProgress() {
        val viewCommand = DismissProgressCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Because error commands use OneExecutionStateStrategy, each showError call reaches the views
     * once and is dropped from the queue, so a later reattach does not show it again.
     */
    override fun showError(info: ResponseInfo<*>) {
        val viewCommand = ShowErrorCommand(info)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(viewCommand)
    }

    override fun showError(s: String?) {
        val viewCommand = ShowError1Command(s)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showError(s)
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * The queue uses the strategy given to each ViewCommand, so the AddToEndSingle annotation on
     * the interface does not decide how these four commands are kept.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<SensitivityMotionSensorView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: SensitivityMotionSensorView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<SensitivityMotionSensorView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: SensitivityMotionSensorView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<SensitivityMotionSensorView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SensitivityMotionSensorView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<SensitivityMotionSensorView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SensitivityMotionSensorView) {
            view.showError(message)
        }
    }
}
