/*
 * Records each call on an IpCameraPowerView as a command object and passes it on to every attached
 * view, so that a view attaching later can be brought up to date. Every override follows the same
 * order. First the command goes to viewCommands.beforeApply, which lets the command's strategy
 * place it in the queue. If no view is attached, the method returns and the command waits in the
 * queue. Otherwise each attached view receives the call, and afterApply lets the strategy update
 * the queue again. Each inner command class keeps the call's arguments and repeats the call in
 * apply when replayed.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraPowerView$$State` : MvpViewState<IpCameraPowerView>(), IpCameraPowerView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        ShowConnectionErrorCommand(mode).let { command ->
            viewCommands.beforeApply(command)
            // Returning here skips both delivery and afterApply. A one-execution command therefore
            // stays queued until a view actually gets it, instead of being dropped.
            if (hasNotView()) return
            views.forEach { it.showConnectionError(mode) }
            viewCommands.afterApply(command)
        }
    }

    /**
     * With the one-execution strategy the error screen is shown once per call. The command is not
     * kept for views that attach after it has been delivered.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraPowerView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPowerView) {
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
        ViewCommand<IpCameraPowerView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPowerView) {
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
     * Uses the same tag, TAG_PROGRESS, as DismissProgressCommand, while the other commands use
     * their method name as the tag. The tag-based strategy therefore groups showing and dismissing
     * progress together.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraPowerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraPowerView) {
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
        ViewCommand<IpCameraPowerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraPowerView) {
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
        ViewCommand<IpCameraPowerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPowerView) {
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
     * The second showError overload gets its own class, with the suffix 1, but keeps the tag
     * showError. Under the one-execution strategy, each call of either overload waits in the queue
     * until a view receives it.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraPowerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraPowerView) {
            view.showError(message)
        }
    }

}
