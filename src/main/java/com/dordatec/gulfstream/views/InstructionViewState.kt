/*
 * Queues and forwards every BaseView call on the instruction screen so Moxy can replay it to views
 * that attach later. Each override wraps its arguments in a command and hands it to
 * viewCommands.beforeApply. It then calls each attached view directly and finally calls
 * afterApply. The inner command classes carry the arguments and a strategy that decides how long
 * each command stays queued for replay.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `InstructionView$$State` :

    MvpViewState<InstructionView>(),
    InstructionView {

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        // beforeApply runs before the no-view check, so the command is queued even when no view is
        // attached and reaches the first view that attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(info)
        }
        // afterApply is skipped on the early return, so an error raised with no view attached
        // stays queued and is shown once a view attaches.
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both showError overloads use the "showError" tag and a one-execution strategy, so each error
     * is shown once rather than replayed on every reattach.
     */
    inner class ShowError1Command internal constructor(val message: String?) :
        ViewCommand<InstructionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand internal constructor(val info: ResponseInfo<*>) :
        ViewCommand<InstructionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionView) {
            view.showError(info)
        }
    }

    /**
     * Shares the TAG_PROGRESS tag and strategy class with ShowProgressCommand, so showing and
     * dismissing progress are grouped under one tag in the queue.
     */
    inner class DismissProgressCommand internal constructor() :
        ViewCommand<InstructionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand internal constructor(val mode: ProgressMode) :
        ViewCommand<InstructionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionView) {
            view.showProgress(mode)
        }
    }
}
