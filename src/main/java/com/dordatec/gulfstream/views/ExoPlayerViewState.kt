/*
 * Queues and forwards the progress and error calls of an ExoPlayerView so they survive the view
 * detaching. Each method records a ViewCommand in viewCommands before checking for attached views.
 * It then forwards the call to all of them and lets the command's strategy react to delivery.
 * Commands still in the queue are reapplied to a view when it attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ExoPlayerView$$State` : MvpViewState<ExoPlayerView>(), ExoPlayerView {
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        // When views is empty this returns with the command queued but not yet passed to
        // afterApply.
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Stores the mode, so a replay shows the same kind of progress that was requested.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<ExoPlayerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ExoPlayerView) {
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

    /**
     * Takes no arguments; its tag TAG_PROGRESS matches ShowProgressCommand's and is passed to its
     * strategy with the command.
     */
    inner class DismissProgressCommand :
        ViewCommand<ExoPlayerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ExoPlayerView) {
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

    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<ExoPlayerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ExoPlayerView) {
            view.showError(info)
        }
    }


    /**
     * A null message is passed unchanged to every view and to any replay.
     */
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
        ViewCommand<ExoPlayerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ExoPlayerView) {
            view.showError(message)
        }
    }


}
