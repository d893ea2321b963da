/*
 * Implements QrCodeReaderView as a Moxy view state, turning each call into a command that its
 * strategy queues, that goes to every attached view, and that afterApply then settles. Apart from
 * the two progress commands, which share the TAG_PROGRESS tag under
 * AddToEndSingleByTagStateStrategy, all commands use OneExecutionStateStrategy. Each of those runs
 * on a view once and is then removed. A call made while no view is attached stays queued and runs
 * when a view attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `QrCodeReaderView$$State`: MvpViewState<QrCodeReaderView>(),
    QrCodeReaderView {
    /**
     * Camera info reported before a view attaches is not lost: it is queued, and nextStep is
     * delivered once when the view appears.
     */
    override fun nextStep(info: IpCameraInfo) {
        val command = NextStepCommand(info)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which is what keeps the command queued for replay.
        if (hasNotView())
            return

        for (view in views)
            view.nextStep(info)

        // Removes NextStepCommand from the queue, so reattaching the view after it has run does
        // not repeat the step.
        viewCommands.afterApply(command)
    }

    inner class NextStepCommand(val info: IpCameraInfo)
        : ViewCommand<QrCodeReaderView>("nextStep", OneExecutionStateStrategy::class.java) {
        override fun apply(view: QrCodeReaderView) {
            view.nextStep(info)
        }
    }

    /**
     * The mode is passed through unchanged to each attached view.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.showConnectionError(mode)

        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<QrCodeReaderView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: QrCodeReaderView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Logout follows the same path; if no view is attached, it runs on the next attach and then is
     * dropped.
     */
    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.logout()

        viewCommands.afterApply(command)
    }

    inner class LogoutCommand
        : ViewCommand<QrCodeReaderView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: QrCodeReaderView) {
            view.logout()
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.showProgress(mode)

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<QrCodeReaderView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: QrCodeReaderView) {
            view.showProgress(mode)
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.dismissProgress()

        viewCommands.afterApply(command)
    }

    /**
     * Carries the same tag and strategy as ShowProgressCommand, so both are recorded under
     * TAG_PROGRESS.
     */
    inner class DismissProgressCommand
        : ViewCommand<QrCodeReaderView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: QrCodeReaderView) {
            view.dismissProgress()
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.showError(info)

        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>)
        : ViewCommand<QrCodeReaderView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: QrCodeReaderView) {
            view.showError(info)
        }
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views)
            view.showError(message)

        viewCommands.afterApply(command)
    }

    /**
     * Uses the showError tag like ShowErrorCommand, so both showError overloads are recorded under
     * one tag.
     */
    inner class ShowError1Command(val message: String?)
        : ViewCommand<QrCodeReaderView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: QrCodeReaderView) {
            view.showError(message)
        }
    }
}
