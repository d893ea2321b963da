/*
 * Stands in for InstructionListView, recording calls as ViewCommands in viewCommands and
 * forwarding each to every attached view. Progress and error commands pass through strategies that
 * can keep them for a later view. showExoPlayerScreen uses SkipStrategy, so only views attached at
 * the moment of the call receive it.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.Headers
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `InstructionListView$$State` : MvpViewState<InstructionListView>(), InstructionListView {
    override fun showExoPlayerScreen(link: String, headers: Headers) {
        val command = ShowExoPlayerScreenCommand(link, headers)
        // Under SkipStrategy this leaves the queue unchanged, so with no view attached the early
        // return below loses the call entirely.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showExoPlayerScreen(link, headers)
        }
        // Also does nothing under SkipStrategy; it stays so that every command follows the same
        // call sequence.
        viewCommands.afterApply(command)
    }

    /**
     * Captures link and headers only for apply; because the command is never stored, a reattached
     * view will not receive it again.
     */
    inner class ShowExoPlayerScreenCommand(val link: String, val headers: Headers) :
        ViewCommand<InstructionListView>("showExoPlayerScreen", SkipStrategy::class.java) {
        override fun apply(view: InstructionListView) {
            view.showExoPlayerScreen(link, headers)
        }
    }


    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        // Unlike showExoPlayerScreen, this command passes through a queuing strategy, which
        // decides what stays queued for a later view.
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<InstructionListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionListView) {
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
        ViewCommand<InstructionListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionListView) {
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
        ViewCommand<InstructionListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionListView) {
            view.showError(info)
        }
    }


    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        // A null message reaches each view as is; ShowError1Command and ShowErrorCommand are
        // separate classes, so the one-time strategy removes each only after its own delivery.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<InstructionListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionListView) {
            view.showError(message)
        }
    }


}
