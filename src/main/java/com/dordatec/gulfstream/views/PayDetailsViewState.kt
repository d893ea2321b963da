/*
 * Routes every PayDetailsView call through Moxy's command queue to each attached view. Each method
 * wraps its arguments in a command, lets that command's strategy record it through beforeApply,
 * and calls all attached views directly. It then calls afterApply, so the strategy can drop or
 * keep the command. When no view is attached the method returns before afterApply, so the command
 * stays queued and is replayed when a view attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PayDetailsView$$State` : MvpViewState<PayDetailsView>(), PayDetailsView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        // beforeApply must run before the view check, so the strategy stores the command even when
        // nothing is attached; otherwise a call made while detached would be lost.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command stays queued and is
        // delivered once to the next view that attaches.
        if (hasNotView()) return
        for (view in views) {
            view.showConnectionError(mode)
        }
        // For a one-execution command this removes it from the queue, so a later reattach does not
        // repeat the connection error.
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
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
     * The message is nullable and is handed to the command and the views unchanged.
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

    /**
     * The 1 suffix separates this command from ShowErrorCommand, since both come from the
     * overloaded showError and share the showError tag.
     */
    inner class ShowError1Command(
            @JvmField val message: String?) : ViewCommand<PayDetailsView>(
            "showError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(
            @JvmField val response: ResponseInfo<*>) : ViewCommand<PayDetailsView>(
            "showError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.showError(response)
        }
    }

    /**
     * This command shares the TAG_PROGRESS tag with ShowProgressCommand, so the tag strategy
     * handles show and dismiss as one group rather than as separate kinds.
     */
    inner class DismissProgressCommand : ViewCommand<PayDetailsView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(
            @JvmField val mode: ProgressMode) : ViewCommand<PayDetailsView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.showProgress(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<PayDetailsView>(
            "logout",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(
            @JvmField val mode: ConnectionErrorActivity.Mode) : ViewCommand<PayDetailsView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PayDetailsView) {
            view.showConnectionError(mode)
        }
    }
}
