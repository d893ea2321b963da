/*
 * Records every ChangeWifiView call as a Moxy ViewCommand and forwards it to the attached views,
 * so a view that attaches later gets the commands still in the queue replayed. Each override
 * builds its command and hands it to viewCommands.beforeApply, where the command's strategy queues
 * it. It then returns early if no view is attached; otherwise it calls the same method on each
 * view and then calls afterApply. Most commands use OneExecutionStateStrategy and run once, while
 * the two progress commands share the tag TAG_PROGRESS under AddToEndSingleByTagStateStrategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeWifiView$$State` : MvpViewState<ChangeWifiView>(), ChangeWifiView {
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply, so a
        // OneExecutionStateStrategy command stays queued and runs when a view attaches; reaching
        // afterApply here would remove it before any view saw it.
        if(hasNotView()) return

        views.forEach { it.showConnectionError(mode) }
        // afterApply has to come after the view calls, because for OneExecutionStateStrategy it
        // removes the command that beforeApply queued, so a view that attaches later does not get
        // it a second time.
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.exit() }
        viewCommands.afterApply(command)
    }

    override fun changeWifiBySDK() {
        val command = ChangeWifiBySDKCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.changeWifiBySDK() }
        viewCommands.afterApply(command)
    }

    /**
     * Queued under the tag TAG_PROGRESS instead of the method name, the same tag
     * DismissProgressCommand uses, so AddToEndSingleByTagStateStrategy receives one tag for both
     * show and dismiss.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.showError(info) }
        viewCommands.afterApply(command)
    }

    /**
     * This overload builds ShowError1Command, so the queued command keeps the String? message,
     * possibly null, and passes it to the view unchanged.
     */
    override fun showError(msg: String?) {
        val command = ShowError1Command(msg)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.showError(msg) }
        viewCommands.afterApply(command)
    }

    // Команды

    inner class ShowConnectionErrorCommand(@JvmField val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<ChangeWifiView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeWifiView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<ChangeWifiView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeWifiView) {
            view.logout()
        }
    }

    inner class ExitCommand : ViewCommand<ChangeWifiView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeWifiView) {
            view.exit()
        }
    }

    inner class ChangeWifiBySDKCommand : ViewCommand<ChangeWifiView>("changeWifiBySDK", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeWifiView) {
            view.changeWifiBySDK()
        }
    }

    /**
     * The mode is stored in the command so that a replay applies the same ProgressMode that was
     * asked for.
     */
    inner class ShowProgressCommand(@JvmField val mode: ProgressMode)
        : ViewCommand<ChangeWifiView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeWifiView) {
            view.showProgress(mode)
        }
    }

    /**
     * Carries no data; its only link to ShowProgressCommand is the shared TAG_PROGRESS tag, so
     * changing either tag alone gives the strategy two unrelated tags.
     */
    inner class DismissProgressCommand
        : ViewCommand<ChangeWifiView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeWifiView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>)
        : ViewCommand<ChangeWifiView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeWifiView) {
            view.showError(response)
        }
    }

    /**
     * A separate class from ShowErrorCommand, though both use the tag showError, so each showError
     * overload is replayed with its own argument type.
     */
    inner class ShowError1Command(@JvmField val message: String?)
        : ViewCommand<ChangeWifiView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeWifiView) {
            view.showError(message)
        }
    }
}
