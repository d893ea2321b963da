/*
 * Forwards PaymentHistoryView calls to the attached views and records each one as a Moxy command,
 * so a view that attaches later is brought up to date. Each method builds its command and passes
 * it to beforeApply, where the command's strategy decides what stays queued. It then returns early
 * if no view is attached, and otherwise calls every view before afterApply. The init and
 * updateEmptyView commands persist as the latest state, while the error, logout and
 * connection-error commands are delivered only once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PaymentHistoryView$$State` : MvpViewState<PaymentHistoryView>(), PaymentHistoryView {
    /**
     * The list goes both into InitCommand for later replay and straight to each attached view; an
     * empty list is passed on like any other.
     */
    override fun init(items: List<OperationHistoryModel>) {
        val command = InitCommand(items)
        viewCommands.beforeApply(command)
        // If no view is attached, afterApply is skipped and the command stays in the queue until a
        // view attaches and the queue is replayed to it.
        if (hasNotView()) return
        for (view in views) {
            view.init(items)
        }
        // Under AddToEndSingleStrategy afterApply leaves the command queued, so the list survives
        // for a view that attaches later.
        viewCommands.afterApply(command)
    }

    /**
     * For example, calling updateEmptyView(true) and then updateEmptyView(false) leaves only the
     * false command queued, so a newly attached view receives false.
     */
    override fun updateEmptyView(enabled: Boolean) {
        val command = UpdateEmptyViewCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateEmptyView(enabled)
        }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Logout runs once, so its command is removed after delivery and does not repeat when a view
     * is recreated.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The progress command is recorded under the TAG_PROGRESS tag before delivery, so an attaching
     * view gets the progress state that the custom strategy keeps.
     */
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
     * This is the nullable-message overload of showError; it is wrapped in ShowError1Command so it
     * is not confused with the ResponseInfo overload.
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
     * A null message is stored as is and passed to the view when the command is applied.
     */
    inner class ShowError1Command(
            @JvmField val message: String?) : ViewCommand<PaymentHistoryView>(
            "showError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentHistoryView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(
            @JvmField val response: ResponseInfo<*>) : ViewCommand<PaymentHistoryView>(
            "showError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentHistoryView) {
            view.showError(response)
        }
    }

    /**
     * This command shares the TAG_PROGRESS tag with ShowProgressCommand, so both fall in one tag
     * group under the custom strategy.
     */
    inner class DismissProgressCommand : ViewCommand<PaymentHistoryView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PaymentHistoryView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(
            @JvmField val mode: ProgressMode) : ViewCommand<PaymentHistoryView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PaymentHistoryView) {
            view.showProgress(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<PaymentHistoryView>(
            "logout",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentHistoryView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(
            @JvmField val mode: ConnectionErrorActivity.Mode) : ViewCommand<PaymentHistoryView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentHistoryView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * The updateEmptyView tag is matched with AddToEndSingleStrategy, so a new value replaces the
     * queued one instead of piling up beside it.
     */
    inner class UpdateEmptyViewCommand(
            @JvmField val enabled: Boolean) : ViewCommand<PaymentHistoryView>(
            "updateEmptyView",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PaymentHistoryView) {
            view.updateEmptyView(enabled)
        }
    }

    inner class InitCommand(
            @JvmField val items: List<OperationHistoryModel>) : ViewCommand<PaymentHistoryView>(
            "init",
            AddToEndSingleStrategy::class.java) {
        /**
         * Replay hands the view the same list the command was built with, so a reattached view
         * shows the last list passed to init.
         */
        override fun apply(view: PaymentHistoryView) {
            view.init(items)
        }
    }
}
