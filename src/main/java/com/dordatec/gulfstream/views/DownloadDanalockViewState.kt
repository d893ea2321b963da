/*
 * Records every call on a DownloadDanalockView as a ViewCommand in the inherited viewCommands
 * queue, then forwards it to each attached view. Each method builds the command and lets its
 * strategy update the queue. It then returns early when no view is attached, and otherwise calls
 * the views and lets the strategy finish. A view attaching later receives whatever is still queued
 * through each command's apply.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DownloadDanalockView$$State` : MvpViewState<DownloadDanalockView>(), DownloadDanalockView {
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        // The queue is updated before the view check, so a call made while no view is attached is
        // still kept for replay.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(mode)
        }
        // The early return skips this step when no view is attached, so the strategy's
        // after-execution step only runs once the call has really been delivered.
        viewCommands.afterApply(command)
    }

    /**
     * Carries the tag TAG_PROGRESS, the same one DismissProgressCommand carries, so the custom
     * strategy receives both progress calls under one key.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<DownloadDanalockView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: DownloadDanalockView) {
            view.showProgress(mode)
        }
    }


    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand :
        ViewCommand<DownloadDanalockView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: DownloadDanalockView) {
            view.dismissProgress()
        }
    }


    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy an error raised while detached stays queued until its first
     * replay, then is dropped.
     */
    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<DownloadDanalockView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DownloadDanalockView) {
            view.showError(info)
        }
    }


    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<DownloadDanalockView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DownloadDanalockView) {
            view.showError(message)
        }
    }


}
