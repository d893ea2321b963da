/*
 * Relays a presenter's calls to the auto-payment screen by turning each call into a command
 * object. The command is queued in viewCommands by its strategy, run on every currently attached
 * view, and then passed to afterApply. Moxy replays whatever remains queued when a view attaches.
 * As a result, init survives as its latest value, while exit, errors, logout and connection errors
 * fire only once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AutoPaymentView$$State` : MvpViewState<AutoPaymentView>(), AutoPaymentView {
    /**
     * Example: init(m1) then init(m2) while the screen is detached leaves only InitCommand(m2)
     * queued; the view that attaches next is initialised with m2 alone.
     */
    override fun init(model: AutoPayment) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        // Returning before afterApply leaves one-shot commands in the queue, so they are delivered
        // when a view attaches instead of being lost.
        if (hasNotView()) return
        for (view in views) {
            view.init(model)
        }
        viewCommands.afterApply(command)
    }

    inner class InitCommand(val model: AutoPayment) : ViewCommand<AutoPaymentView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.init(model)
        }
    }

    /**
     * If exit is called while no view is attached, ExitCommand stays queued and the next view to
     * attach exits right away; afterApply then removes it, so a further attach does not exit
     * again.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.exit()
        }
        // Runs only after every attached view has handled the call; for one-shot commands it drops
        // them from the queue.
        viewCommands.afterApply(command)
    }

    inner class ExitCommand : ViewCommand<AutoPaymentView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.exit()
        }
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

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<AutoPaymentView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.showConnectionError(mode)
        }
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

    inner class LogoutCommand : ViewCommand<AutoPaymentView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.logout()
        }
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

    /**
     * Uses the same TAG_PROGRESS tag and strategy as DismissProgressCommand, so that strategy
     * handles the show and dismiss calls under one tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<AutoPaymentView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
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

    inner class DismissProgressCommand : ViewCommand<AutoPaymentView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.dismissProgress()
        }
    }

    /**
     * Each error is its own one-shot command; two errors raised while detached are both replayed,
     * oldest first.
     */
    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(response)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<AutoPaymentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.showError(response)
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

    /**
     * Separate class from ShowErrorCommand despite the shared tag, so the String and ResponseInfo
     * overloads never replace each other.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<AutoPaymentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AutoPaymentView) {
            view.showError(message)
        }
    }
}
