/*
 * Relays a presenter's calls to the archived-policies screen. Each call becomes a command that is
 * recorded in viewCommands, then run on every attached view, then passed to afterApply. Each
 * command's strategy decides what stays queued. Moxy replays that queue to views that attach
 * later, such as a screen rebuilt after rotation.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ArchivePolisesView$$State` : MvpViewState<ArchivePolisesView>(), ArchivePolisesView {
    override fun init(polises: List<PoliseModel>) {
        // Example: with no view attached, init(a) then init(b) leaves only InitCommand(b) queued,
        // because AddToEndSingleStrategy drops the earlier command of the same class; the view
        // later receives init(b) once when it attaches.
        val command = InitCommand(polises)
        viewCommands.beforeApply(command)
        // With no view attached the call only records the command and skips afterApply, which is
        // what keeps one-shot commands waiting for the next attach.
        if (hasNotView()) return
        for (view in views) {
            view.init(polises)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the passed list as is, so a replay hands the view that same list object.
     */
    inner class InitCommand(val polises: List<PoliseModel>) : ViewCommand<ArchivePolisesView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ArchivePolisesView) {
            view.init(polises)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showConnectionError(mode)
        }
        // For OneExecutionStateStrategy this removes the command after delivery, so a later attach
        // does not show the connection error again.
        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ArchivePolisesView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ArchivePolisesView) {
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

    inner class LogoutCommand : ViewCommand<ArchivePolisesView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ArchivePolisesView) {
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
     * Shares the tag TAG_PROGRESS and its strategy with DismissProgressCommand, so that strategy
     * sees show and dismiss under one tag rather than as separate command types.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ArchivePolisesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ArchivePolisesView) {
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

    inner class DismissProgressCommand : ViewCommand<ArchivePolisesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ArchivePolisesView) {
            view.dismissProgress()
        }
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(response)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<ArchivePolisesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ArchivePolisesView) {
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
     * Both error overloads use the tag showError but are separate one-shot command classes, so
     * each queued error is delivered once, in call order.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<ArchivePolisesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ArchivePolisesView) {
            view.showError(message)
        }
    }
}
