/*
 * Wraps ConfigPinDevicesView so that each call becomes a Moxy ViewCommand. The override passes the
 * command to viewCommands.beforeApply and stops if no view is attached; otherwise it calls every
 * attached view and then afterApply. Commands stay queued as their strategy decides and are
 * replayed to views that attach later. InitCommand uses AddToEndSingleStrategy, so the latest init
 * list is kept for each newly attached view. The progress commands share the tag TAG_PROGRESS, and
 * the other commands use OneExecutionStateStrategy and run once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ConfigPinDevicesView$$State` : MvpViewState<ConfigPinDevicesView>(), ConfigPinDevicesView {
    /**
     * Calling init again replaces the queued InitCommand, because AddToEndSingleStrategy drops the
     * earlier command of the same class before it adds the new one.
     */
    override fun init(list: MutableList<Any>?) {
        val command = InitCommand(list)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a OneExecutionStateStrategy command such as logout
        // or exit stays queued and runs once when a view attaches.
        if(hasNotView()) return

        views.forEach { it.init(list) }
        // For OneExecutionStateStrategy commands afterApply removes the command after delivery;
        // for InitCommand it leaves the command queued for later views.
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.showConnectionError(mode) }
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


    /**
     * Uses the tag TAG_PROGRESS, shared with DismissProgressCommand, as the key
     * AddToEndSingleByTagStateStrategy receives for both.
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

    override fun showError(msg: String?) {
        val command = ShowError1Command(msg)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.showError(msg) }
        viewCommands.afterApply(command)
    }

    // Команды

    inner class ShowConnectionErrorCommand(@JvmField val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<ConfigPinDevicesView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ConfigPinDevicesView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<ConfigPinDevicesView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ConfigPinDevicesView) {
            view.logout()
        }
    }

    inner class ExitCommand : ViewCommand<ConfigPinDevicesView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ConfigPinDevicesView) {
            view.exit()
        }
    }

    inner class ShowProgressCommand(@JvmField val mode: ProgressMode)
        : ViewCommand<ConfigPinDevicesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ConfigPinDevicesView) {
            view.showProgress(mode)
        }
    }

    /**
     * Has no payload; only the shared TAG_PROGRESS tag connects it with ShowProgressCommand for
     * the strategy.
     */
    inner class DismissProgressCommand
        : ViewCommand<ConfigPinDevicesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ConfigPinDevicesView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>)
        : ViewCommand<ConfigPinDevicesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ConfigPinDevicesView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(@JvmField val message: String?)
        : ViewCommand<ConfigPinDevicesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ConfigPinDevicesView) {
            view.showError(message)
        }
    }

    /**
     * The field is named items while the override's parameter is list; it holds that same nullable
     * mutable list reference, so a replay hands the view the list as it stands at replay time.
     */
    inner class InitCommand(@JvmField val items: MutableList<Any>?)
        : ViewCommand<ConfigPinDevicesView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ConfigPinDevicesView) {
            view.init(items)
        }
    }
}
