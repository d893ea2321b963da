/*
 * Moxy view-state proxy for BaseView that the presenter calls instead of the real views. Each call
 * becomes a command and is registered with viewCommands through beforeApply. It is then forwarded
 * to every attached view and passed to afterApply, so the command's strategy decides what is kept
 * for views that attach later. The progress commands share a tag and a tag-based strategy. The two
 * error commands use OneExecution.
 */
package com.briletec.mvp

import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BaseView$$State` : MvpViewState<BaseView>(), BaseView {

    override fun showProgress(mode: ProgressMode) {
        val currentCommand = ShowProgressCommand(mode)
        viewCommands.beforeApply(currentCommand)
        // If no view is attached, afterApply is skipped and the command stays queued in
        // viewCommands for the next view to attach.
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(currentCommand)

    }

    override fun dismissProgress() {
        val currentCommand = DismissProgressCommand()
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(currentCommand)

    }

    override fun showError(info: ResponseInfo<*>) {
        val currentCommand = ShowErrorCommand(info)
        viewCommands.beforeApply(currentCommand)
        // Under OneExecution, afterApply removes the error once it has reached the attached views,
        // so it is shown a single time.
        if (hasNotView()) return
        views.forEach { it.showError(info) }
        viewCommands.afterApply(currentCommand)

    }

    override fun showError(s: String?) {
        val currentCommand = ShowError1Command(s)
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) return
        views.forEach { it.showError(s) }
        viewCommands.afterApply(currentCommand)
    }


    /**
     * Both progress commands carry the same tag, so the tag strategy can match a dismiss against
     * an earlier show.
     */
    inner class DismissProgressCommand : ViewCommand<BaseView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BaseView) = view.dismissProgress()
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<BaseView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BaseView) = view.showProgress(mode)
    }

    /**
     * This command and ShowError1Command share the tag showError, and OneExecution drops each one
     * after it is applied.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<BaseView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseView) = view.showError(response)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<BaseView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseView) = view.showError(message)
    }

}
