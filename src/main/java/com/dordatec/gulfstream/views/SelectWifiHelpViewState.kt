/*
 * Relays presenter calls to every attached SelectWifiHelpView and keeps them in a command queue so
 * views that attach later can receive them. Each override wraps its arguments in an inner
 * ViewCommand and lets viewCommands.beforeApply place it by its strategy. It then forwards the
 * call to each view and calls afterApply. The showConnectionError and logout overrides come
 * through AppView and use OneExecutionStateStrategy, as do both error overloads. The two progress
 * calls instead share TAG_PROGRESS under AddToEndSingleByTagStateStrategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SelectWifiHelpView$$State` : MvpViewState<SelectWifiHelpView>(), SelectWifiHelpView {
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val viewCommand =
            ShowConnectionErrorCommand(
                mode
            )
        // beforeApply must run before the view check so that a call made with no view attached is
        // still queued. Returning early skips afterApply, so the one-shot command stays queued and
        // is applied once the next view attaches.
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * LogoutCommand carries no arguments. Under OneExecutionStateStrategy, two logout calls made
     * while no view is attached both stay queued and are replayed twice.
     */
    override fun logout() {
        val viewCommand =
            LogoutCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Progress calls are queued under AddToEndSingleByTagStateStrategy with the tag TAG_PROGRESS,
     * not under the interface's one-shot default.
     */
    override fun showProgress(mode: ProgressMode) {
        val viewCommand =
            ShowProgressCommand(
                mode
            )
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(viewCommand)
    }

    override fun dismissProgress() {
        val viewCommand =
            DismissProgressCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(viewCommand)
    }

    override fun showError(info: ResponseInfo<*>) {
        val viewCommand =
            ShowErrorCommand(
                info
            )
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * This nullable-string overload records ShowError1Command. Both error overloads use the tag
     * showError, and a null message is passed through to the views unchanged.
     */
    override fun showError(s: String?) {
        val viewCommand =
            ShowError1Command(
                s
            )
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showError(s)
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Each inner command holds its call's arguments so the queue can replay the call later through
     * apply, on any view that attaches after the original call.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<SelectWifiHelpView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SelectWifiHelpView) {
            view.showConnectionError(
                mode
            )
        }
    }

    inner class LogoutCommand :
        ViewCommand<SelectWifiHelpView>(
            "logout",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SelectWifiHelpView) {
            view.logout()
        }
    }

    /**
     * ShowProgressCommand and DismissProgressCommand pass the same TAG_PROGRESS tag to the
     * tag-based strategy, so changing one tag alone makes the two commands differ wherever that
     * tag is compared.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<SelectWifiHelpView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: SelectWifiHelpView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<SelectWifiHelpView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: SelectWifiHelpView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<SelectWifiHelpView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SelectWifiHelpView) {
            view.showError(
                response
            )
        }
    }

    /**
     * ShowError1Command keeps the nullable message for the String? overload, separate from
     * ShowErrorCommand, which holds a ResponseInfo.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<SelectWifiHelpView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SelectWifiHelpView) {
            view.showError(
                message
            )
        }
    }
}
