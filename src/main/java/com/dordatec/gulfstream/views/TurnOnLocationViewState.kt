/*
 * Queues and forwards the TurnOnLocationView calls it overrides, so a presenter's calls reach the
 * screen even if it attaches later. Every override builds a command and registers it through
 * viewCommands.beforeApply, stopping there when no view is attached. Otherwise it calls each
 * attached view and then afterApply. Progress commands share one tag and a tag-based strategy.
 * Error, logout and connection error commands use the one-execution strategy, so each runs on one
 * delivery and is then dropped.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `TurnOnLocationView$$State` : MvpViewState<TurnOnLocationView>(), TurnOnLocationView {
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        // The command is registered before the view check, so with no view attached it stays
        // queued and is applied when a view attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(response)
        }

        // This line is reached only after delivery. For this one-execution command it is where the
        // strategy removes the command, so a reattaching view does not see the error twice.
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<TurnOnLocationView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.showProgress(mode)
        }
    }

    /**
     * It has the same tag as ShowProgressCommand, so a tag-keyed strategy can match a dismiss
     * against a pending show.
     */
    inner class DismissProgressCommand :
        ViewCommand<TurnOnLocationView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.dismissProgress()
        }
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.logout()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Logout runs once: if no view is attached it waits in the queue, and after its first delivery
     * it is removed.
     */
    inner class LogoutCommand :
        ViewCommand<TurnOnLocationView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.logout()
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<TurnOnLocationView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.showConnectionError(mode)
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<TurnOnLocationView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.showError(response)
        }
    }

    /**
     * It shares the tag showError with ShowErrorCommand, but the one-execution strategy removes
     * each command by instance, not by tag, so both overloads can wait in the queue at once.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<TurnOnLocationView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TurnOnLocationView) {
            view.showError(message)
        }
    }


}
