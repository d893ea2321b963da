/*
 * Moxy view state for InsuranceView. Each view method wraps its arguments in a command, gives it
 * to the command queue, then forwards the call to every attached view. The strategy of each
 * command decides what a view that attaches later receives. init keeps only its newest model.
 * Connection errors, logout and errors each wait until they are delivered once. The two progress
 * calls share one tag. Every method keeps the same order: beforeApply, the attached-view check,
 * delivery, then afterApply. A new method must keep that order too.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.insurance.PolisesModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `InsuranceView$$State` : MvpViewState<InsuranceView>(), InsuranceView {

    override fun init(model: PolisesModel?) {
        val command = InitCommand(model)
        // The command is queued first, so it is recorded even when no view is attached and can be
        // replayed to the next view that attaches.
        viewCommands.beforeApply(command)

        // With no view attached, the method stops here and the command stays queued. afterApply is
        // skipped, so one-shot commands remain pending until a view actually receives them.
        if (hasNotView()) return

        views.forEach { it.init(model) }
        // This runs only after delivery. Under OneExecutionStateStrategy it removes the command
        // from the queue, so a later reattach does not show it again.
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy drops any earlier InitCommand before adding this one, so a
     * reattaching view gets only the latest model, even when that model is null.
     */
    inner class InitCommand(val model: PolisesModel?) :
        ViewCommand<InsuranceView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InsuranceView) {
            view.init(model)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<InsuranceView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InsuranceView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<InsuranceView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InsuranceView) {
            view.logout()
        }
    }

    /**
     * Shares the tag TAG_PROGRESS and its strategy class with DismissProgressCommand, so show and
     * dismiss are queued under one tag rather than under their own method names.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<InsuranceView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InsuranceView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<InsuranceView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InsuranceView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<InsuranceView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InsuranceView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<InsuranceView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InsuranceView) {
            view.showError(message)
        }
    }
}
