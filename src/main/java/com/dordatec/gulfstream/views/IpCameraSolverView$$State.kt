/*
 * Queues every IpCameraSolverView call for the presenter and relays it to whatever views are
 * attached. Each override wraps its arguments in a command, lets the command's strategy update the
 * saved queue through beforeApply, calls the same method on each attached view, then runs
 * afterApply. When no view is attached the method stops after queuing, and Moxy later replays the
 * queue through each command's apply. init is kept for replay, the progress pair goes through the
 * tag strategy, and every other command is one-time.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.ipcameras.IpCameraSolverModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements IpCameraSolverView itself, so the presenter can call it like a screen, and relies on
 * MvpViewState for both the command queue and the set of attached views.
 */
class `IpCameraSolverView$$State` : MvpViewState<IpCameraSolverView>(), IpCameraSolverView {

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class in the queue, so a view
     * that attaches later gets the latest model once rather than every model ever sent.
     */
    inner class InitCommand(val model: IpCameraSolverModel) :
        ViewCommand<IpCameraSolverView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraSolverView) {
            view.init(model)
        }
    }

    override fun init(model: IpCameraSolverModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        // Returning before afterApply leaves the command queued, so it is delivered when a view
        // attaches instead of being lost.
        if (hasNotView()) return
        views.forEach { it.init(model) }
        // AddToEndSingleStrategy removes nothing here, so this init stays queued for views created
        // later, for example after the screen is recreated.
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy makes the error a one-time event: it reaches the views once and is
     * not replayed to a recreated screen.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraSolverView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraSolverView) {
            view.showConnectionError(mode)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        // afterApply now drops this one-time command from the queue, since the attached views have
        // already handled it.
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand : ViewCommand<IpCameraSolverView>(
        "logout",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraSolverView) {
            view.logout()
        }
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    /**
     * Uses the same tag, TAG_PROGRESS, and the same strategy as DismissProgressCommand, so that
     * strategy receives show and dismiss under one key.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraSolverView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraSolverView) {
            view.showProgress(mode)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * Carries no data; only its tag and strategy decide how it sits in the queue next to
     * ShowProgressCommand.
     */
    inner class DismissProgressCommand :
        ViewCommand<IpCameraSolverView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraSolverView) {
            view.dismissProgress()
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    /**
     * ResponseInfo<*> accepts a response with any payload type; the command holds the reference
     * and passes it unchanged to showError.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<IpCameraSolverView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraSolverView) {
            view.showError(response)
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(info) }
        viewCommands.afterApply(command)
    }

    /**
     * Carries the String? overload of showError; it shares the showError tag with
     * ShowErrorCommand, but OneExecutionStateStrategy removes each command by itself after
     * execution.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<IpCameraSolverView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraSolverView) {
            view.showError(message)
        }
    }

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // A null s is forwarded as is; how a missing message is shown is left to each view.
        views.forEach { it.showError(s) }
        viewCommands.afterApply(command)
    }
}
