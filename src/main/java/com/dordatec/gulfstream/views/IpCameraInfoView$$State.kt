/*
 * Moxy view state for IpCameraInfoView. It turns each view call into a command, records it in the
 * queue, and forwards it to every attached view. The command strategy decides replay: init keeps
 * only its newest IpCameraInfoModel, and error, logout and connection-error commands each run
 * once. The progress commands share TAG_PROGRESS. Each method follows the same order of queue,
 * check for views, deliver, then afterApply. The one-shot commands depend on that order to run
 * exactly once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.videos.IpCameraInfoModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraInfoView$$State` : MvpViewState<IpCameraInfoView>(), IpCameraInfoView {

    override fun init(model: IpCameraInfoModel) {
        val command = InitCommand(model)
        // Recorded before the view check, so an init sent while detached still reaches the next
        // attached view.
        viewCommands.beforeApply(command)

        // Stops here when no view is attached. The queued command is then delivered on attach, and
        // afterApply is skipped for now.
        if (hasNotView()) return

        views.forEach { it.init(model) }
        // Only reached after delivery. For one-shot commands this drops them from the queue so
        // they do not repeat.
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
     * Under AddToEndSingleStrategy a newer init evicts this one, so only the last camera info
     * model is replayed.
     */
    inner class InitCommand(val model: IpCameraInfoModel) :
        ViewCommand<IpCameraInfoView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraInfoView) {
            view.init(model)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraInfoView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraInfoView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<IpCameraInfoView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraInfoView) {
            view.logout()
        }
    }

    /**
     * Shares TAG_PROGRESS and its strategy class with DismissProgressCommand, so the two calls are
     * tracked under one tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraInfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraInfoView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<IpCameraInfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraInfoView) {
            view.dismissProgress()
        }
    }

    /**
     * One-shot: the ResponseInfo error is shown once and is not replayed after the view is
     * recreated.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<IpCameraInfoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraInfoView) {
            view.showError(response)
        }
    }

    /**
     * The String-message variant of showError. It reuses the same tag and passes null through.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraInfoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraInfoView) {
            view.showError(message)
        }
    }
}
