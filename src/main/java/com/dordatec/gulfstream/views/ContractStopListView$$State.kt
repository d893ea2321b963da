/*
 * Implements ContractStopListView as a Moxy view state: each view call becomes a command object,
 * the command's strategy updates the stored command queue, and the call is then forwarded to every
 * attached view. Moxy replays this queue to a view that attaches later, so each command's strategy
 * decides what a recreated screen sees. The list, header and empty-state commands keep only their
 * latest value. Errors, connection errors and logout are delivered once. The two progress commands
 * share one tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each call as a command and forwards it to all attached views.
class `ContractStopListView$$State` : MvpViewState<ContractStopListView>(), ContractStopListView {
    /**
     * Order matters here. beforeApply records the command first, so when no view is attached the
     * early return leaves it queued for replay, and afterApply runs only after views have received
     * the call. For example, two init calls made while detached leave just the second InitCommand
     * in the queue, so the view that attaches later is shown only the newer list.
     */
    override fun init(items: List<SuspenseContract>) {
        val command = InitCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.init(items) }

        viewCommands.afterApply(command)
    }

    /**
     * Replayed through apply when a view attaches. AddToEndSingleStrategy drops any earlier queued
     * command of this class before appending, so the queue holds at most one InitCommand.
     */
    inner class InitCommand internal constructor(val items: List<SuspenseContract>) : ViewCommand<ContractStopListView>(
        "init",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ContractStopListView) =
            view.init(items)
    }

    /**
     * Follows the same sequence as init: record, return if detached, forward, afterApply. Only the
     * latest empty flag survives in the queue.
     */
    override fun updateEmptyView(emptyList: Boolean) {
        val command = UpdateEmptyViewCommand(emptyList)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.updateEmptyView(emptyList) }

        viewCommands.afterApply(command)
    }

    inner class UpdateEmptyViewCommand internal constructor(val emptyList: Boolean) : ViewCommand<ContractStopListView>(
        "updateEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ContractStopListView) =
            view.updateEmptyView(emptyList)
    }

    override fun initHeader(model: SuspensionHeaderModel) {
        val command = InitHeaderCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.initHeader(model) }

        viewCommands.afterApply(command)
    }

    inner class InitHeaderCommand internal constructor(val model: SuspensionHeaderModel) : ViewCommand<ContractStopListView>(
        "initHeader",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ContractStopListView) =
            view.initHeader(model)
    }

    /**
     * Under OneExecutionStateStrategy the command stays queued only until it has been applied.
     * With no view attached it waits and is shown once to the next view; otherwise afterApply
     * removes it right after the forward.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand internal constructor(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ContractStopListView>(
        "showConnectionError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopListView) = view.showConnectionError(mode)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand internal constructor() : ViewCommand<ContractStopListView>(
        "logout",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopListView) = view.logout()
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * Uses the same TAG_PROGRESS tag and tag-based strategy class as DismissProgressCommand, so
     * show and dismiss are keyed alike in the queue.
     */
    inner class ShowProgressCommand internal constructor(val mode: ProgressMode) : ViewCommand<ContractStopListView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopListView) = view.showProgress(mode)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand internal constructor() : ViewCommand<ContractStopListView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopListView) = view.dismissProgress()
    }

    /**
     * Passes the whole ResponseInfo to the view. Like the other one-execution commands, it is not
     * kept once the attached views have handled it.
     */
    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand internal constructor(val response: ResponseInfo<*>) : ViewCommand<ContractStopListView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopListView) = view.showError(response)
    }

    /**
     * Overload for a plain, possibly null message. Its ShowError1Command class keeps it a separate
     * type from the ResponseInfo variant, although both share the showError tag.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command internal constructor(val message: String?) : ViewCommand<ContractStopListView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ContractStopListView) = view.showError(message)
    }

}
