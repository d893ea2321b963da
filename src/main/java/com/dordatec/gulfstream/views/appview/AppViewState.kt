/*
 * Records each AppView call as a command for Moxy's view state. Each method builds a command and
 * registers it with viewCommands. If no view is attached, the method returns early and the command
 * waits to be applied later through its apply method. Otherwise the call is forwarded to every
 * attached view. The tags and strategy classes in the commands mirror the annotations on AppView.
 */
package com.dordatec.gulfstream.views.appview

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AppView$$State` : MvpViewState<AppView>(), AppView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        // beforeApply runs first so the strategy records the command even if no view receives it
        // now. For a one-time command, this queues it.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a queued one-time command stays until a view
        // attaches and receives it.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConnectionError(mode)
        }
        // afterApply lets the strategy drop the delivered command. Under OneExecutionStateStrategy
        // it is removed, so views that attach later do not get it again.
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

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(s)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command keeps its arguments so that apply can repeat the call on a view that attaches
     * after the method ran.
     */
    inner class ShowConnectionErrorCommand(
        val mode: ConnectionErrorActivity.Mode
    ) : ViewCommand<AppView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<AppView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.logout()
        }
    }

    /**
     * The progress commands pass "TAG_PROGRESS" as their tag with the by-tag strategy, matching
     * AppView's annotations on showProgress and dismissProgress.
     */
    inner class ShowProgressCommand(
        val mode: ProgressMode
    ) : ViewCommand<AppView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<AppView>("TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(
        val response: ResponseInfo<*>
    ) : ViewCommand<AppView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.showError(response)
        }
    }

    /**
     * This shares the tag "showError" with ShowErrorCommand. The suffix 1 only separates the class
     * for the String? overload.
     */
    inner class ShowError1Command(
        val message: String?
    ) : ViewCommand<AppView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AppView) {
            view.showError(message)
        }
    }
}
