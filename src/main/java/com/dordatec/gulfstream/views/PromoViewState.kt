/*
 * Implements PromoView as a Moxy view state that turns every call into a command and forwards it
 * to all attached views. Each method builds its command and passes it to beforeApply so the
 * strategy can queue it. If no view is attached, the method returns early and the command waits
 * for replay. Otherwise it calls each view, then afterApply. Most commands use
 * OneExecutionStateStrategy and are dropped once a view has run them. The two progress commands
 * share the tag TAG_PROGRESS and AddToEndSingleByTagStateStrategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.promos.CreateOrderModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Being a concrete class implementing PromoView, it must override every PromoView method, so a new
 * method there needs a matching override and command class here.
 */
class `PromoView$$State`: MvpViewState<PromoView>(),
    PromoView {
    override fun showPayment(model: CreateOrderModel) {
        val command = ShowPaymentCommand(model)
        // Queuing before the view check is what lets a call made while the screen is detached
        // still reach it later, when Moxy replays the queue on attach.
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped, so a one-execution command stays queued
        // until a view takes it.
        if (hasNotView())
            return

        for (view in views)
            view.showPayment(model)

        // For OneExecutionStateStrategy this removes the command again, so a later reattach does
        // not show the payment a second time.
        viewCommands.afterApply(command)
    }

    inner class ShowPaymentCommand(val data: CreateOrderModel)
        : ViewCommand<PromoView>("showPayment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showPayment(data)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.showConnectionError(mode)

        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<PromoView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showConnectionError(mode)
        }
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.logout()

        viewCommands.afterApply(command)
    }

    inner class LogoutCommand
        : ViewCommand<PromoView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.logout()
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.showProgress(mode)

        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag TAG_PROGRESS with DismissProgressCommand and uses
     * AddToEndSingleByTagStateStrategy, unlike the other commands here.
     */
    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<PromoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showProgress(mode)
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.dismissProgress()

        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand
        : ViewCommand<PromoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.dismissProgress()
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.showError(info)

        viewCommands.afterApply(command)
    }

    /**
     * Uses the tag showError, the same as ShowError1Command for the String overload, so both
     * overloads are recorded under one tag.
     */
    inner class ShowErrorCommand(val info: ResponseInfo<*>)
        : ViewCommand<PromoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showError(info)
        }
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.showError(message)

        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?)
        : ViewCommand<PromoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromoView) {
            view.showError(message)
        }
    }
}
