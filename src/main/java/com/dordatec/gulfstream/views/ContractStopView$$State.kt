/*
 * Implements ContractStopView as a Moxy view state that queues a command for each AppView call,
 * applies that command's strategy to the queue, and forwards the call to any attached views. It
 * holds no screen data of its own. Connection errors, logout and both error overloads are
 * one-execution commands, queued only until a view has handled them, while the show and dismiss
 * progress commands share one tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each call as a command and forwards it to all attached views.
class `ContractStopView$$State` : MvpViewState<ContractStopView>(), ContractStopView {
    /**
     * beforeApply goes first so that a call made while no view is attached stays queued. The early
     * return then skips afterApply, which would remove a one-execution command, so the next view
     * to attach receives it once.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand internal constructor(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ContractStopView>(
        "showConnectionError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopView) = view.showConnectionError(mode)
    }

    /**
     * The command carries no data. A logout issued while detached still reaches the next attaching
     * view once.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand internal constructor() : ViewCommand<ContractStopView>(
        "logout",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopView) = view.logout()
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * TAG_PROGRESS is the same tag as DismissProgressCommand below, and both name the same
     * tag-based strategy class, so the queue treats them under one key.
     */
    inner class ShowProgressCommand internal constructor(val mode: ProgressMode) : ViewCommand<ContractStopView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopView) = view.showProgress(mode)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand internal constructor() : ViewCommand<ContractStopView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopView) = view.dismissProgress()
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand internal constructor(val response: ResponseInfo<*>) : ViewCommand<ContractStopView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopView) = view.showError(response)
    }

    /**
     * Shares the showError tag with the ResponseInfo overload but uses its own command class. The
     * message may be null and is passed through unchanged.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command internal constructor(val message: String?) : ViewCommand<ContractStopView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopView) = view.showError(message)
    }

}
