/*
 * Implements DevicesView as a Moxy view state between the presenter and attached views. Its own
 * three calls use AddToEndSingleStrategy: each new command replaces any queued command of the same
 * class and stays in viewCommands after it runs. A view that attaches or is recreated therefore
 * receives the latest progress flag, device list and empty message. The AppView calls keep their
 * one-execution or tagged-progress handling.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `DevicesView$$State` : MvpViewState<DevicesView>(), DevicesView {

    /**
     * Example: onProgressStateChanged(true) followed by onProgressStateChanged(false) while no
     * view is attached leaves only the false command queued, so the next view gets just false.
     */
    override fun onProgressStateChanged(inProgress: Boolean) {
        val command = OnProgressStateChangedCommand(inProgress)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onProgressStateChanged(inProgress)
        }

        // Unlike one-execution commands, this command stays in the queue after afterApply, which
        // is what lets it be replayed.
        viewCommands.afterApply(command)
    }


    /**
     * items may be null and is forwarded as is. The command stores the list reference it was given
     * without copying it, and a later replay passes that same reference.
     */
    override fun onDevicesChanged(items: List<BaseDevice>?) {
        val command = OnDevicesChangedCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onDevicesChanged(items)
        }

        viewCommands.afterApply(command)
    }


    /**
     * Replaces any earlier queued empty message, so only the latest text is replayed.
     */
    override fun updateEmptyMessage(msg: String) {
        val command = UpdateEmptyMessageCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateEmptyMessage(msg)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-shot, unlike the device calls: a connection error shown once is not shown again when a
     * view reattaches.
     */
    override fun showConnectionError(errorMode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(errorMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConnectionError(errorMode)
        }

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

    /**
     * A dismiss issued while no view is attached is queued under the same TAG_PROGRESS tag as
     * showProgress.
     */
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

    override fun showError(error: ResponseInfo<*>) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both showError overloads keep the tag showError but use distinct command classes.
     */
    override fun showError(error: String?) {
        val command = ShowError1Command(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<DevicesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevicesView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<DevicesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevicesView) {
            view.showError(response)
        }
    }

    inner class DismissProgressCommand : ViewCommand<DevicesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: DevicesView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<DevicesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: DevicesView) {
            view.showProgress(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<DevicesView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevicesView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val errorMode: ConnectionErrorActivity.Mode) : ViewCommand<DevicesView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DevicesView) {
            view.showConnectionError(errorMode)
        }
    }

    /**
     * Its strategy matches on the command class, so updateEmptyMessage commands replace each other
     * but never a device-list or progress command.
     */
    inner class UpdateEmptyMessageCommand(val msg: String) : ViewCommand<DevicesView>("updateEmptyMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevicesView) {
            view.updateEmptyMessage(msg)
        }
    }

    /**
     * apply is what replays the last stored list to a view that attaches after the call.
     */
    inner class OnDevicesChangedCommand(val devices: List<BaseDevice>?) : ViewCommand<DevicesView>("onDevicesChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevicesView) {
            view.onDevicesChanged(devices)
        }
    }

    /**
     * Holds the flag from the last onProgressStateChanged call until a newer call replaces it.
     */
    inner class OnProgressStateChangedCommand(val inProgress: Boolean) : ViewCommand<DevicesView>("onProgressStateChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DevicesView) {
            view.onProgressStateChanged(inProgress)
        }
    }

}
