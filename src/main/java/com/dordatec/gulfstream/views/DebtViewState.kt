/*
 * Implements DebtView as a Moxy view state that stands between the presenter and any attached
 * views. Each call wraps its arguments in a ViewCommand and lets the command's strategy update the
 * shared viewCommands queue. It then forwards the call to every view in views and lets the
 * strategy finish with afterApply. When no view is attached, the call stops after the queue
 * update, so the queued command is what later reaches a view. The inner command classes hold the
 * arguments and a tag, and apply repeats the same call on a view.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `DebtView$$State` : MvpViewState<DebtView>(), DebtView {

    /**
     * Every method below follows this pattern. beforeApply runs first so the command is in the
     * queue even if no view exists, and the strategy, not this method, decides what is kept.
     */
    override fun showPaymentWebView(redirect: Redirect?) {
        val command = ShowPaymentWebViewCommand(redirect)
        viewCommands.beforeApply(command)

        // With no view, the method returns before afterApply, so under the one-execution strategy
        // the command stays queued. For example, showPaymentWebView(r) issued while the screen is
        // being recreated runs on the next attached view instead of being lost.
        if (hasNotView()) {
            return
        }

        // Calls go straight to each attached view rather than through the command's apply, so
        // views get the arguments exactly as passed, including a null redirect.
        for (view in views) {
            view.showPaymentWebView(redirect)
        }

        // For one-execution commands this removes the command after it has run, so a later attach
        // does not open the payment page a second time.
        viewCommands.afterApply(command)
    }

    override fun processPaymentAction(value: Float) {
        val command = ProcessPaymentActionCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.processPaymentAction(value)
        }

        viewCommands.afterApply(command)
    }

    /**
     * resultCode and message travel together in one command, so a queued alert keeps both values;
     * message may be null.
     */
    override fun showAlert(resultCode: Int, message: String?) {
        val command = ShowAlertCommand(resultCode, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAlert(resultCode, message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * If payBy is called twice while no view is attached, both commands are queued under the
     * one-execution strategy and both reach the next view, in call order.
     */
    override fun payBy(type: DebtActivity.PaymentType, amount: Float) {
        val command = PayByCommand(type, amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.payBy(type, amount)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Although it has no arguments, each call still creates a new command object, so every call is
     * queued and delivered separately.
     */
    override fun updateBottomNavigation() {
        val command = UpdateBottomNavigationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateBottomNavigation()
        }

        viewCommands.afterApply(command)
    }

    override fun showCardPayRedirect(redirect: Redirect?) {
        val command = ShowCardPayRedirectCommand(redirect)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCardPayRedirect(redirect)
        }

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(errorMode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(errorMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConnectionError(errorMode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Like the AppView error calls here, logout is one-shot: a logout queued while no view is
     * attached runs once on the next view and is then removed.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    /**
     * showProgress and dismissProgress both build commands under the shared tag TAG_PROGRESS with
     * AddToEndSingleByTagStateStrategy, so the queue handles the two by that tag rather than by
     * method.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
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

    override fun showError(error: ResponseInfo<*>) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The String overload uses ShowError1Command, so its command class differs from the
     * ResponseInfo overload even though both keep the tag showError.
     */
    override fun showError(error: String?) {
        val command = ShowError1Command(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag showError is shared with ShowErrorCommand, but the one-execution strategy does not
     * merge commands by tag, so each one runs once.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<DebtView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<DebtView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showError(response)
        }
    }

    /**
     * Shares TAG_PROGRESS with ShowProgressCommand. apply is the path used when queued commands
     * are replayed to a newly attached view.
     */
    inner class DismissProgressCommand : ViewCommand<DebtView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<DebtView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showProgress(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<DebtView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val errorMode: ConnectionErrorActivity.Mode) : ViewCommand<DebtView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showConnectionError(errorMode)
        }
    }

    /**
     * cardPaymentAmount holds the same value that payBy received as amount.
     */
    inner class PayByCommand(val type: DebtActivity.PaymentType, val cardPaymentAmount: Float) : ViewCommand<DebtView>("payBy", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.payBy(type, cardPaymentAmount)
        }
    }

    inner class ShowAlertCommand(val resultCode: Int, val message: String?) : ViewCommand<DebtView>("showAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showAlert(resultCode, message)
        }
    }

    inner class ProcessPaymentActionCommand(val value: Float) : ViewCommand<DebtView>("processPaymentAction", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.processPaymentAction(value)
        }
    }

    inner class ShowPaymentWebViewCommand(val redirect: Redirect?) : ViewCommand<DebtView>("showPaymentWebView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showPaymentWebView(redirect)
        }
    }

    inner class UpdateBottomNavigationCommand : ViewCommand<DebtView>("updateBottomNavigation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.updateBottomNavigation()
        }
    }

    /**
     * redirect may be null and is stored as given; apply passes it on unchanged.
     */
    inner class ShowCardPayRedirectCommand(val redirect: Redirect?) : ViewCommand<DebtView>("showCardPayRedirect", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DebtView) {
            view.showCardPayRedirect(redirect)
        }
    }

}
