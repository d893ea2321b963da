/*
 * Stands between a presenter and MotionSosView instances. Each call becomes a ViewCommand holding
 * its arguments and enters the viewCommands queue through beforeApply. It is then forwarded to
 * every attached view and finally passed to afterApply. When no view is attached, the method
 * returns right after queuing, so the command waits and its apply method delivers it once a view
 * attaches. Every command here uses the one-execution strategy except the two progress commands,
 * which share the TAG_PROGRESS name under AddToEndSingleByTagStateStrategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MotionSosView$$State` : MvpViewState<MotionSosView>(), MotionSosView {

    /**
     * Keeps the address so that a call made while detached can be replayed to the view that
     * attaches next.
     */
    inner class InitCommand(val address: String) : ViewCommand<MotionSosView>("init", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.init(address)
        }
    }

    override fun init(address: String) {
        val initCommand = InitCommand(address)
        // Queuing happens before the view check, so init is not lost if the screen has not
        // attached yet.
        viewCommands.beforeApply(initCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.init(address)
        }
        // Reached only after every attached view ran init; under the one-execution strategy this
        // drops the command, so a later re-attach does not run init again.
        viewCommands.afterApply(initCommand)
    }

    inner class ToActionDoneStateCommand : ViewCommand<MotionSosView>("toActionDoneState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.toActionDoneState()
        }
    }

    /**
     * A queued waiting command is not cancelled by this one. If waiting and then done are called
     * while detached, both are replayed in that order on attach, and the view ends in the done
     * state.
     */
    override fun toActionDoneState() {
        val toActionDoneStateCommand = ToActionDoneStateCommand()
        viewCommands.beforeApply(toActionDoneStateCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.toActionDoneState()
        }
        viewCommands.afterApply(toActionDoneStateCommand)
    }

    inner class ToActionWaitingStateCommand : ViewCommand<MotionSosView>("toActionWaitingState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.toActionWaitingState()
        }
    }

    override fun toActionWaitingState() {
        val toActionWaitingStateCommand = ToActionWaitingStateCommand()
        viewCommands.beforeApply(toActionWaitingStateCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.toActionWaitingState()
        }
        viewCommands.afterApply(toActionWaitingStateCommand)
    }

    /**
     * The event may be null; it is stored and forwarded as is, with no check here.
     */
    inner class UpdateMotionAlertCommand(val event: Event?) : ViewCommand<MotionSosView>("updateMotionAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.updateMotionAlert(event)
        }
    }

    override fun updateMotionAlert(event: Event?) {
        val updateMotionAlertCommand = UpdateMotionAlertCommand(event)
        viewCommands.beforeApply(updateMotionAlertCommand)
        // Returning here skips afterApply, so the alert stays queued; three alerts sent while
        // detached are all replayed in order, not just the latest.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateMotionAlert(event)
        }
        viewCommands.afterApply(updateMotionAlertCommand)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<MotionSosView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.showConnectionError(mode)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val showConnectionErrorCommand = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(showConnectionErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(showConnectionErrorCommand)
    }

    /**
     * Takes no arguments, yet each call creates a fresh command, so two logouts made while
     * detached leave two queued entries.
     */
    inner class LogoutCommand : ViewCommand<MotionSosView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.logout()
        }
    }

    override fun logout() {
        val logoutCommand = LogoutCommand()
        viewCommands.beforeApply(logoutCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(logoutCommand)
    }

    /**
     * Uses TAG_PROGRESS as its command name, the same as DismissProgressCommand, so the by-tag
     * strategy receives show and dismiss under one tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<MotionSosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.showProgress(mode)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val showProgressCommand = ShowProgressCommand(mode)
        viewCommands.beforeApply(showProgressCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(showProgressCommand)
    }

    /**
     * Carries no mode; it relies on sharing the TAG_PROGRESS name with ShowProgressCommand for the
     * strategy to relate the two.
     */
    inner class DismissProgressCommand : ViewCommand<MotionSosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.dismissProgress()
        }
    }

    override fun dismissProgress() {
        val dismissProgressCommand = DismissProgressCommand()
        viewCommands.beforeApply(dismissProgressCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(dismissProgressCommand)
    }

    /**
     * Accepts a response with any payload type; its command name showError is also used by
     * ShowError1Command.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<MotionSosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.showError(response)
        }
    }

    override fun showError(response: ResponseInfo<*>) {
        val showErrorCommand = ShowErrorCommand(response)
        viewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(response)
        }
        viewCommands.afterApply(showErrorCommand)
    }

    /**
     * Command for the String? overload of showError, with the same command name as
     * ShowErrorCommand; a null message is passed through unchanged.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<MotionSosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MotionSosView) {
            view.showError(message)
        }
    }

    override fun showError(message: String?) {
        val showErrorCommand = ShowError1Command(message)
        viewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(showErrorCommand)
    }
}
