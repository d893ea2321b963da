/*
 * Records each PaymentSummaryView call as a command object and delivers it to the views currently
 * attached, so a presenter can call the view whether or not a screen is attached. Every overridden
 * method builds its command and passes it to viewCommands.beforeApply so the command's strategy
 * can update the queue. It returns when hasNotView reports no attached view; otherwise it calls
 * the same method on each entry of views and then calls afterApply. Each inner command stores the
 * call's arguments, a tag and a strategy class, and its apply repeats the call, which is how
 * queued commands reach a view that attaches later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PaymentSummaryView$$State`: MvpViewState<PaymentSummaryView>(), PaymentSummaryView {

    /**
     * AddToEndSingleStrategy drops any earlier InitCommand before appending this one, so after
     * init(a) and init(b) with no view attached, the next view to attach receives only init(b).
     */
    override fun init(model: PaymentSummaryModel?) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply and leaves whatever beforeApply queued in place, so a
        // one-execution command called while detached waits and runs once on the next attach.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.init(model)
        }

        // OneExecutionStateStrategy removes its command in afterApply, which is why a logout or
        // showError delivered here is not replayed when a view reattaches; AddToEndSingleStrategy
        // leaves init and updateEmptyView queued.
        viewCommands.afterApply(command)
    }

    /**
     * As with init, the latest message replaces any queued one, and a null msg is queued and
     * passed on as null.
     */
    override fun updateEmptyView(msg: String?) {
        val command = UpdateEmptyViewCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateEmptyView(msg)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Delivered once: a list handed over while detached is applied to the first view that attaches
     * and then dropped from the queue.
     */
    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement?>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    override fun showConfirmSwitchTariffScreen(requestId: String?) {
        val command = ShowConfirmSwitchTariffScreenCommand(requestId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConfirmSwitchTariffScreen(requestId)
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
     * ShowProgressCommand and DismissProgressCommand are both built with the tag TAG_PROGRESS and
     * with AddToEndSingleByTagStateStrategy, while every other command is tagged with its method
     * name; any queue rule that strategy keys on the tag treats a show and a dismiss alike.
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
     * The String overload is wrapped in ShowError1Command, separate from ShowErrorCommand for the
     * ResponseInfo overload, though both commands carry the tag showError.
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
     * The model reference is stored as passed, null included, and apply hands that same reference
     * to view.init on replay.
     */
    inner class InitCommand(val model: PaymentSummaryModel?) :
        ViewCommand<PaymentSummaryView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.init(model)
        }
    }

    inner class UpdateEmptyViewCommand(val msg: String?) :
        ViewCommand<PaymentSummaryView>("updateEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.updateEmptyView(msg)
        }
    }

    /**
     * The list may hold null agreements; the command keeps the list reference and apply passes it
     * on unchanged.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement?>) :
        ViewCommand<PaymentSummaryView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    inner class ShowConfirmSwitchTariffScreenCommand(val requestId: String?) :
        ViewCommand<PaymentSummaryView>("showConfirmSwitchTariffScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.showConfirmSwitchTariffScreen(requestId)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<PaymentSummaryView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand: ViewCommand<PaymentSummaryView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.logout()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<PaymentSummaryView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.showProgress(mode)
        }
    }

    /**
     * Carries no state, so its replay only calls dismissProgress.
     */
    inner class DismissProgressCommand :
        ViewCommand<PaymentSummaryView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<PaymentSummaryView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<PaymentSummaryView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentSummaryView) {
            view.showError(message)
        }
    }
}
