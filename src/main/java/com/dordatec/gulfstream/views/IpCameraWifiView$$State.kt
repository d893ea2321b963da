/*
 * Buffers calls to IpCameraWifiView for the presenter and forwards them to any attached views.
 * Every call builds a command, hands it to the queue's strategy with beforeApply, invokes the same
 * method on each attached view, and finishes with afterApply. With no view attached it stops after
 * queuing, and the views get the queued commands through apply once they attach. Errors,
 * connection errors and logout run once, while the two progress commands go through the tag
 * strategy under TAG_PROGRESS.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Acts as the presenter-facing IpCameraWifiView; MvpViewState supplies the queue and the attached
 * views.
 */
class `IpCameraWifiView$$State` : MvpViewState<IpCameraWifiView>(), IpCameraWifiView {

    /**
     * One-time command: once attached views have shown this connection error, it is not replayed
     * to a later view.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraWifiView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraWifiView) {
            view.showConnectionError(mode)
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        // Leaving before afterApply keeps the command queued, so a view attaching afterwards still
        // receives it.
        if (hasNotView()) return
        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds no arguments; OneExecutionStateStrategy ensures a queued logout runs once, on the
     * first view to receive it.
     */
    inner class LogoutCommand : ViewCommand<IpCameraWifiView>(
        "logout",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraWifiView) {
            view.logout()
        }
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.logout() }
        // Removes this logout from the queue so it is not repeated.
        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag TAG_PROGRESS with DismissProgressCommand, so AddToEndSingleByTagStateStrategy
     * handles both under one key.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraWifiView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraWifiView) {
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

    inner class DismissProgressCommand :
        ViewCommand<IpCameraWifiView>(
            "TAG_PROGRESS",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: IpCameraWifiView) {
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
     * Keeps the ResponseInfo reference until apply passes it to showError.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<IpCameraWifiView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraWifiView) {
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
     * Handles the String? overload of showError under the same showError tag, each instance
     * removed on its own once executed.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<IpCameraWifiView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: IpCameraWifiView) {
            view.showError(message)
        }
    }

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // A null s is passed through unchanged to every attached view.
        views.forEach { it.showError(s) }
        viewCommands.afterApply(command)
    }
}
