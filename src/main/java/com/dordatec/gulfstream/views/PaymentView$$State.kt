/*
 * Queues PaymentView calls and forwards them to whatever views are attached: the initial model,
 * two payment confirmations, redirect, acquiring, result saving, exit, alerts, connection and
 * response errors, logout and progress. Each method wraps its arguments in an inner command and
 * hands it to viewCommands.beforeApply. It stops if hasNotView reports no attached view; otherwise
 * it calls the method on each view and then afterApply. Only InitCommand uses
 * AddToEndSingleStrategy, the progress pair use the tag-based strategy, and every other command
 * uses OneExecutionStateStrategy, so a payment step invoked while detached reaches the next
 * attached view once and is then dropped.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.payment.PaymentAction
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.PaymentViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PaymentView$$State` : MvpViewState<PaymentView>(), PaymentView {

    /**
     * The queue never holds two InitCommands: a view recreated after init(m1) then init(m2)
     * receives only init(m2), and a null model is replayed as null.
     */
    override fun init(model: PaymentViewModel?) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The amount is a primitive Float held in the command, so a replayed confirmation uses the
     * value given at call time.
     */
    override fun confirmGooglePay(amount: Float) {
        val command = ConfirmGooglePayCommand(amount)
        viewCommands.beforeApply(command)

        // Without this early return, afterApply would let OneExecutionStateStrategy discard a
        // command no view had seen; skipping it keeps the command queued for the next attach.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.confirmGooglePay(amount)
        }

        // Removal happens here, after every attached view has run confirmGooglePay, so a later
        // attach does not prompt the same confirmation a second time.
        viewCommands.afterApply(command)
    }

    override fun confirmSamsungPay(amount: Float) {
        val command = ConfirmSamsungPayCommand(amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.confirmSamsungPay(amount)
        }

        viewCommands.afterApply(command)
    }

    /**
     * redirectTo and paymentAcquiring take the same nullable Redirect and amount yet use separate
     * command classes and tags, so each call is queued and delivered on its own.
     */
    override fun redirectTo(redirect: Redirect?, amount: Float) {
        val command = RedirectToCommand(redirect, amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.redirectTo(redirect, amount)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike the other amount parameters, amount is Float? here; resultCode, action and amount are
     * stored as passed, nulls included, and replayed in that order.
     */
    override fun saveResult(resultCode: Int, action: PaymentAction?, amount: Float?) {
        val command = SaveResultCommand(resultCode, action, amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.saveResult(resultCode, action, amount)
        }

        viewCommands.afterApply(command)
    }

    /**
     * ExitCommand has no arguments; called while detached, it makes the next attached view exit
     * once.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.exit()
        }

        viewCommands.afterApply(command)
    }

    override fun paymentAcquiring(redirect: Redirect?, amount: Float) {
        val command = PaymentAcquiringCommand(redirect, amount)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.paymentAcquiring(redirect, amount)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The result code and nullable message travel together in ShowAlertCommand and reach the view
     * unchanged.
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

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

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
     * Show and dismiss share the tag TAG_PROGRESS and AddToEndSingleByTagStateStrategy, whereas
     * the other commands are tagged with their method name; any rule of that strategy keyed on the
     * tag applies to both.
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

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This String overload gets its own command class, ShowError1Command, while the ResponseInfo
     * overload uses ShowErrorCommand; both are tagged showError.
     */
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
     * Only the command's class matters to AddToEndSingleStrategy when it removes an earlier init;
     * the model is just handed to view.init on replay.
     */
    inner class InitCommand(val model: PaymentViewModel?) :
        ViewCommand<PaymentView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.init(model)
        }
    }

    inner class ConfirmGooglePayCommand(val amount: Float) :
        ViewCommand<PaymentView>("confirmGooglePay", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.confirmGooglePay(amount)
        }
    }

    inner class ConfirmSamsungPayCommand(val amount: Float) :
        ViewCommand<PaymentView>("confirmSamsungPay", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.confirmSamsungPay(amount)
        }
    }

    inner class RedirectToCommand(val redirect: Redirect?, val amount: Float) :
        ViewCommand<PaymentView>("redirectTo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.redirectTo(redirect, amount)
        }
    }

    /**
     * A null action or amount is stored and passed on as null; the Int resultCode cannot be null.
     */
    inner class SaveResultCommand(val resultCode: Int, val action: PaymentAction?, val amount: Float?) :
        ViewCommand<PaymentView>("saveResult", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.saveResult(resultCode, action, amount)
        }
    }

    inner class ExitCommand :
        ViewCommand<PaymentView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.exit()
        }
    }

    /**
     * Carries the same values as RedirectToCommand, but has its own tag, paymentAcquiring, and its
     * own apply target.
     */
    inner class PaymentAcquiringCommand(val redirect: Redirect?, val amount: Float) :
        ViewCommand<PaymentView>("paymentAcquiring", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.paymentAcquiring(redirect, amount)
        }
    }

    inner class ShowAlertCommand(val resultCode: Int, val message: String?) :
        ViewCommand<PaymentView>("showAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showAlert(resultCode, message)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<PaymentView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<PaymentView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.logout()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<PaymentView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showProgress(mode)
        }
    }

    /**
     * Holds nothing, so replaying it only calls dismissProgress on the view.
     */
    inner class DismissProgressCommand :
        ViewCommand<PaymentView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<PaymentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<PaymentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentView) {
            view.showError(message)
        }
    }
}
