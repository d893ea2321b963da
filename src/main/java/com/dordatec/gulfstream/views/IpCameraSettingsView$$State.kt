/*
 * Queues each call made on an IpCameraSettingsView as a command and delivers it to every attached
 * view. A view that attaches later is then replayed what it missed. Every override runs the same
 * sequence. viewCommands.beforeApply places the command according to its strategy, the method
 * returns early if no view is attached, and otherwise each view gets the call before
 * viewCommands.afterApply. Unlike the other commands, init's command uses AddToEndSingleStrategy.
 * Its queued entry survives delivery, so details and settings reach each newly attached view. Each
 * inner class stores the arguments that its apply passes back to the view.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraSettingsView$$State` : MvpViewState<IpCameraSettingsView>(), IpCameraSettingsView {

    override fun init(details: CameraDetails, settings: IpCameraSettings) {
        InitCommand(details, settings).let { command ->
            viewCommands.beforeApply(command)
            // A missing view ends the method before afterApply. The command stays queued and is
            // replayed when a view attaches.
            if (hasNotView()) return
            views.forEach { it.init(details, settings) }
            viewCommands.afterApply(command)
        }
    }

    /**
     * AddToEndSingleStrategy replaces any earlier queued init with this one in beforeApply and
     * does not remove it in afterApply. After two init calls, a view attaching later receives only
     * the second pair of details and settings.
     */
    inner class InitCommand(val details: CameraDetails, val settings: IpCameraSettings) :
        ViewCommand<IpCameraSettingsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.init(details, settings)
        }
    }

    override fun reopenApp() {
        ReopenAppCommand().let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { it.reopenApp() }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Reopening the app is a one-time action. The one-execution strategy drops the command after a
     * view has received it, so it is not repeated on reattach.
     */
    inner class ReopenAppCommand :
        ViewCommand<IpCameraSettingsView>("reopenApp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.reopenApp()
        }
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        ShowConnectionErrorCommand(mode).let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { it.showConnectionError(mode) }
            viewCommands.afterApply(command)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraSettingsView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.showConnectionError(mode)
        }
    }

    override fun logout() {
        LogoutCommand().let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { it.logout() }
            viewCommands.afterApply(command)
        }
    }

    inner class LogoutCommand :
        ViewCommand<IpCameraSettingsView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.logout()
        }
    }

    override fun showProgress(mode: ProgressMode) {
        ShowProgressCommand(mode).let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { it.showProgress(mode) }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Showing and dismissing progress share the tag TAG_PROGRESS. The tag-based strategy therefore
     * handles both under one key, while the error, logout and init commands use their method names
     * as tags.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraSettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.showProgress(mode)
        }
    }

    override fun dismissProgress() {
        DismissProgressCommand().let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { it.dismissProgress() }
            viewCommands.afterApply(command)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<IpCameraSettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.dismissProgress()
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        ShowErrorCommand(info).let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { it.showError(info) }
            viewCommands.afterApply(command)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<IpCameraSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.showError(info)
        }
    }

    override fun showError(message: String?) {
        ShowError1Command(message).let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return
            views.forEach { it.showError(message) }
            viewCommands.afterApply(command)
        }
    }

    /**
     * Command for the String? overload of showError, queued and dropped like ShowErrorCommand
     * under the one-execution strategy.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraSettingsView) {
            view.showError(message)
        }
    }

}
