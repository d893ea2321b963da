/*
 * Queues and forwards the commands of AddDeviceView. Each method builds an inner ViewCommand,
 * passes it to viewCommands.beforeApply, calls the same method on every attached view, and then
 * calls viewCommands.afterApply. When no view is attached, the method stops after beforeApply, and
 * the queued command's apply method runs when a view attaches. The command names and strategies
 * mirror the interface annotations: init keeps its latest call, the progress commands share
 * "TAG_PROGRESS", and the rest execute once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.Device
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddDeviceView$$State` : MvpViewState<AddDeviceView>(), AddDeviceView {

    /**
     * beforeApply runs first so that AddToEndSingleStrategy can drop any earlier InitCommand
     * before this one is queued.
     */
    override fun init(devices: List<Device>) {
        val command = InitCommand(devices)
        viewCommands.beforeApply(command)

        // Without a view, afterApply is skipped and the command waits in the queue until a view
        // attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.init(devices)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The field is named list while the method parameter is named devices; apply replays init with
     * this stored list.
     */
    inner class InitCommand(val list: List<Device>)
        : ViewCommand<AddDeviceView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.init(list)
        }
    }

    /**
     * This one-shot command is removed by afterApply after delivery, so a rotated or recreated
     * view will not show the connection error again.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<AddDeviceView>("showConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * A logout issued while no view is attached is queued and runs once on the next attach.
     */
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

    inner class LogoutCommand()
        : ViewCommand<AddDeviceView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.logout()
        }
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

    /**
     * Its name is the tag "TAG_PROGRESS" instead of the method name, which matches the interface
     * annotation shared with dismissProgress.
     */
    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<AddDeviceView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.showProgress(mode)
        }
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

    /**
     * Shares the name and strategy of ShowProgressCommand so that both progress commands fall
     * under one tag.
     */
    inner class DismissProgressCommand()
        : ViewCommand<AddDeviceView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.dismissProgress()
        }
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(response)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both error commands are named "showError" and use OneExecutionStateStrategy.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>)
        : ViewCommand<AddDeviceView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.showError(response)
        }
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Serves the String? overload; a null message is stored and replayed as null.
     */
    inner class ShowError1Command(val message: String?)
        : ViewCommand<AddDeviceView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDeviceView) {
            view.showError(message)
        }
    }
}
