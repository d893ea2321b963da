/*
 * Relays MonthlyFeeView calls from a presenter to the attached views and records each one in the
 * viewCommands queue of MvpViewState. Each method builds a command that holds its arguments and
 * passes it to beforeApply. It stops there if no view is attached; otherwise it calls the same
 * method on every view and then passes the command to afterApply. The strategy class and name of
 * each command decide what the queue keeps. Under the one-execution strategy, a command left
 * waiting is applied through its apply method to the next view that attaches and is then dropped.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MonthlyFeeView$$State` : MvpViewState<MonthlyFeeView>(), MonthlyFeeView {

    /**
     * Holds the payment list so that an init issued while no view is attached can be replayed by
     * apply once one attaches.
     */
    inner class InitCommand(val items: List<Payment>) : ViewCommand<MonthlyFeeView>("init", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.init(items)
        }
    }

    override fun init(items: List<Payment>) {
        val initCommand = InitCommand(items)
        // Queuing comes before the view check, so a call made while the screen is detached is kept
        // rather than lost.
        viewCommands.beforeApply(initCommand)
        if (hasNotView()) {
            // Skipping afterApply here leaves the command queued; under the one-execution strategy
            // it is applied to the next view that attaches and then removed.
            return
        }
        for (view in views) {
            view.init(items)
        }
        // Runs only after every attached view has received init, so the strategy can drop the
        // command and a re-attach does not show it twice.
        viewCommands.afterApply(initCommand)
    }

    inner class UpdateEmptyViewCommand(val enabled: Boolean) : ViewCommand<MonthlyFeeView>("updateEmptyView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.updateEmptyView(enabled)
        }
    }

    /**
     * Calls with false and then true while detached are both queued and replayed in that order, so
     * the view receives false first and true last.
     */
    override fun updateEmptyView(enabled: Boolean) {
        val updateEmptyViewCommand = UpdateEmptyViewCommand(enabled)
        viewCommands.beforeApply(updateEmptyViewCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateEmptyView(enabled)
        }
        viewCommands.afterApply(updateEmptyViewCommand)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<MonthlyFeeView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.showConnectionError(mode)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val showConnectionErrorCommand = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(showConnectionErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(showConnectionErrorCommand)
    }

    inner class LogoutCommand : ViewCommand<MonthlyFeeView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.logout()
        }
    }

    override fun logout() {
        val logoutCommand = LogoutCommand()
        viewCommands.beforeApply(logoutCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(logoutCommand)
    }

    /**
     * Uses TAG_PROGRESS as its command name, the same as DismissProgressCommand, so the by-tag
     * strategy receives show and dismiss under one shared tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<MonthlyFeeView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.showProgress(mode)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val showProgressCommand = ShowProgressCommand(mode)
        viewCommands.beforeApply(showProgressCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(showProgressCommand)
    }

    inner class DismissProgressCommand : ViewCommand<MonthlyFeeView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.dismissProgress()
        }
    }

    override fun dismissProgress() {
        val dismissProgressCommand = DismissProgressCommand()
        viewCommands.beforeApply(dismissProgressCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(dismissProgressCommand)
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<MonthlyFeeView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.showError(response)
        }
    }

    override fun showError(response: ResponseInfo<*>) {
        val showErrorCommand = ShowErrorCommand(response)
        viewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(response)
        }
        viewCommands.afterApply(showErrorCommand)
    }

    /**
     * Command for the String? overload of showError; it keeps the command name showError shared
     * with ShowErrorCommand, and a null message is forwarded unchanged.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<MonthlyFeeView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MonthlyFeeView) {
            view.showError(message)
        }
    }

    override fun showError(message: String?) {
        val showErrorCommand = ShowError1Command(message)
        viewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(showErrorCommand)
    }
}
