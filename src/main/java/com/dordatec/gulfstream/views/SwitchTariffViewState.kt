/*
 * Queues each SwitchTariffView call as a command and forwards it to the attached views, in the
 * same order in every method: build the command, let its strategy update the queue, return early
 * if no view is attached, call each view, then run the strategy's after-delivery step. A view that
 * attaches later is sent the queued commands, so calls made while no view is attached are not
 * lost.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Callers hold this object as their SwitchTariffView and call it the same way whether or not a
 * screen is attached.
 */
open class `SwitchTariffView$$State`: MvpViewState<SwitchTariffView>(), SwitchTariffView {

    /**
     * With AddToEndSingleStrategy, each new InitCommand replaces the queued one and stays after
     * delivery, so a view that attaches later receives the most recent tariff.
     */
    inner class InitCommand(val tariff: TariffModel): ViewCommand<SwitchTariffView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SwitchTariffView) {
            view.init(tariff)
        }
    }

    /**
     * One-time: the String passed in is sent to the views once and then dropped from the queue, so
     * a view that attaches afterwards does not receive it.
     */
    inner class SwitchTariffCommand(val model: String): ViewCommand<SwitchTariffView>("switchTariff", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SwitchTariffView) {
            view.switchTariff(model)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode): ViewCommand<SwitchTariffView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SwitchTariffView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand: ViewCommand<SwitchTariffView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SwitchTariffView) {
            view.logout()
        }
    }

    /**
     * ShowProgressCommand and DismissProgressCommand both use the TAG_PROGRESS tag, so the
     * tag-keyed strategy handles them as one group.
     */
    inner class ShowProgressCommand(val mode: ProgressMode): ViewCommand<SwitchTariffView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SwitchTariffView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand: ViewCommand<SwitchTariffView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SwitchTariffView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>): ViewCommand<SwitchTariffView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SwitchTariffView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val message: String?): ViewCommand<SwitchTariffView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SwitchTariffView) {
            view.showError(message)
        }
    }

    /**
     * Calling init with tariffs t1 and then t2 while no view is attached leaves only
     * InitCommand(t2) queued, and that is the command the next view receives.
     */
    override fun init(model: TariffModel) {
        val viewCommand = InitCommand(model)
        viewCommands.beforeApply(viewCommand)

        // The command was queued just above, so returning here holds it for the next attached view
        // rather than losing it.
        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun switchTariff(model: String) {
        val viewCommand = SwitchTariffCommand(model)
        viewCommands.beforeApply(viewCommand)

        // Returning before afterApply keeps the one-time command queued until some view has
        // received it.
        if (hasNotView()) return

        for (view in views) {
            view.switchTariff(model)
        }

        // Removes the one-time command now that every attached view has run switchTariff.
        viewCommands.afterApply(viewCommand)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val viewCommand = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun logout() {
        val viewCommand = LogoutCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showProgress(mode: ProgressMode) {
        val viewCommand = ShowProgressCommand(mode)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun dismissProgress() {
        val viewCommand = DismissProgressCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Both showError overloads share the tag showError; each is one-time, so neither is replayed
     * after delivery.
     */
    override fun showError(info: ResponseInfo<*>) {
        val viewCommand = ShowErrorCommand(info)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showError(message: String?) {
        val viewCommand = ShowError1Command(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(viewCommand)
    }

}
