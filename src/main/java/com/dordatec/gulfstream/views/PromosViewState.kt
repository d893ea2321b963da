/*
 * Implements PromosView as a Moxy view state: every call becomes a command that its strategy
 * queues, that is sent to all attached views, and that afterApply then settles. The init command
 * uses AddToEndSingleStrategy, so the newest one stays queued and is replayed to any view that
 * attaches later. The promo, error, connection-error and logout commands run once and are then
 * dropped. Progress show and dismiss share the TAG_PROGRESS tag under
 * AddToEndSingleByTagStateStrategy. Every method keeps the same order: beforeApply, view check,
 * view calls, afterApply.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.PromosViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PromosView$$State`: MvpViewState<PromosView>(),
    PromosView {
    /**
     * Example: init(a) then init(b) leaves only InitCommand(b) queued, since
     * AddToEndSingleStrategy removes the earlier command of the same class before adding; a view
     * attached later receives b alone.
     */
    override fun init(model: PromosViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        // If no view is attached the call stops here, and the queued command reaches the view when
        // it attaches.
        if (hasNotView())
            return

        for (view in views)
            view.init(model)

        // Leaves InitCommand in the queue under AddToEndSingleStrategy, but removes one-execution
        // commands such as ShowPromoCommand.
        viewCommands.afterApply(command)
    }

    inner class InitCommand(val model: PromosViewModel)
        : ViewCommand<PromosView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.init(model)
        }
    }

    /**
     * A promo shown while no view is attached is kept and delivered once on the next attach, not
     * on every attach after that.
     */
    override fun showPromo(model: PromoModel) {
        val command = ShowPromoCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.showPromo(model)

        viewCommands.afterApply(command)
    }

    /**
     * The field is named data while the method parameter is model; apply passes it back to
     * showPromo unchanged.
     */
    inner class ShowPromoCommand(val data: PromoModel)
        : ViewCommand<PromosView>("showPromo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showPromo(data)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            // Every attached view gets the call, so two attached views would each receive the same
            // mode.
            view.showConnectionError(mode)

        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<PromosView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromosView) {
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
        : ViewCommand<PromosView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromosView) {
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
     * Given the same tag as DismissProgressCommand, so both progress commands are recorded under
     * TAG_PROGRESS.
     */
    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<PromosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PromosView) {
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
        : ViewCommand<PromosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PromosView) {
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

    inner class ShowErrorCommand(val info: ResponseInfo<*>)
        : ViewCommand<PromosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromosView) {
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

    /**
     * Shares the tag showError with ShowErrorCommand; the 1 in the name only separates the command
     * classes of the two overloads.
     */
    inner class ShowError1Command(val message: String?)
        : ViewCommand<PromosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showError(message)
        }
    }
}
