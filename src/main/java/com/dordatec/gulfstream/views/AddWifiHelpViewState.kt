/*
 * Relays the inherited calls (connection errors, logout, progress and errors) from a presenter to
 * every attached AddWifiHelpView, recording each one as a command in the inherited viewCommands
 * queue. Every override follows the same pattern: record the command, return early if no view is
 * attached, forward the call, then let the strategy finish in afterApply. Every command here
 * except the two progress commands uses the one-execution strategy. Those calls are delivered once
 * and then dropped, and a call made while no view is attached is held until a view attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddWifiHelpView$$State` : MvpViewState<AddWifiHelpView>(), AddWifiHelpView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        // A connection error raised with some mode while no view is attached is kept and shown
        // once to the next view that attaches, after which afterApply drops it.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        // Logout follows the same one-time rule, so a logout issued while no view is attached is
        // still carried out when a view attaches rather than lost.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        // Progress is the only state here whose retention is decided by
        // AddToEndSingleByTagStateStrategy, using the "TAG_PROGRESS" tag that dismissProgress also
        // passes.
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

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        // Both showError overloads run under OneExecutionStateStrategy, so neither error is shown
        // again after a view reattaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<AddWifiHelpView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddWifiHelpView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<AddWifiHelpView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddWifiHelpView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand : ViewCommand<AddWifiHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddWifiHelpView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<AddWifiHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddWifiHelpView) {
            view.showProgress(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<AddWifiHelpView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddWifiHelpView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<AddWifiHelpView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddWifiHelpView) {
            view.showConnectionError(mode)
        }
    }

}
