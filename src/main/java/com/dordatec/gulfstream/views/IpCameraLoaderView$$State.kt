/*
 * Moxy view state for IpCameraLoaderView. Every call becomes a queued command before it is
 * forwarded to the attached views. No command here is replayable: showIpLive, exit, errors, logout
 * and connection errors are all one-shot. They stay queued only until a view receives them.
 * Progress show and dismiss use the shared TAG_PROGRESS tag. beforeApply must come before the view
 * check, and afterApply must come after delivery. This means a result reached while the screen is
 * detached still arrives once when it attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraLoaderView$$State` : MvpViewState<IpCameraLoaderView>(), IpCameraLoaderView {

    override fun showIpLive(camera: IpCamera) {
        val command = ShowIpLiveCommand(camera)
        // Queues the camera first. If the load finishes while detached, showIpLive is delivered
        // once on the next attach.
        viewCommands.beforeApply(command)

        // With no views, the method returns before afterApply. The pending command is therefore
        // kept for the next view.
        if (hasNotView()) return

        views.forEach { it.showIpLive(camera) }
        // Called only after delivery. It removes the one-shot command so that the camera screen
        // does not open twice.
        viewCommands.afterApply(command)
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.exit() }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy: after one delivery the command leaves the queue, so a recreated
     * loader does not open the live screen again.
     */
    inner class ShowIpLiveCommand(val camera: IpCamera) :
        ViewCommand<IpCameraLoaderView>("showIpLive", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraLoaderView) {
            view.showIpLive(camera)
        }
    }

    /**
     * Once delivered, exit is dropped from the queue like showIpLive, so neither repeats on
     * reattach.
     */
    inner class ExitCommand :
        ViewCommand<IpCameraLoaderView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraLoaderView) {
            view.exit()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraLoaderView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraLoaderView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<IpCameraLoaderView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraLoaderView) {
            view.logout()
        }
    }

    /**
     * TAG_PROGRESS is shared with DismissProgressCommand, so the tag-based strategy keys both on
     * the same tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraLoaderView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraLoaderView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<IpCameraLoaderView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraLoaderView) {
            view.dismissProgress()
        }
    }

    /**
     * A one-shot error carrying a ResponseInfo. It is shown once, whenever a view is first
     * available.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<IpCameraLoaderView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraLoaderView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraLoaderView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraLoaderView) {
            view.showError(message)
        }
    }
}
