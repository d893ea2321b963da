/*
 * Turns each call on an IpCameraResetHelpView into a queued command and forwards it to all
 * attached views. This lets a view that attaches after the call still receive it. Each method
 * builds its command and hands it to viewCommands.beforeApply, where the command's strategy
 * decides how it joins the queue. The method stops there when no view is attached. Otherwise it
 * calls the same method on each view and then calls viewCommands.afterApply so the strategy can
 * clean up. The nested command classes hold the arguments so that apply can repeat the call on a
 * view later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraResetHelpView$$State` : MvpViewState<IpCameraResetHelpView>(), IpCameraResetHelpView {

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        ShowConnectionErrorCommand(mode).let { command ->
            viewCommands.beforeApply(command)
            // The early return leaves the command in the queue for replay and skips afterApply.
            // Nothing is removed from the queue until a view has actually received the command.
            if (hasNotView()) return
            views.forEach { it.showConnectionError(mode) }
            viewCommands.afterApply(command)
        }
    }

    /**
     * The connection error, logout and both error commands use the one-execution strategy. Once a
     * view has received one of them, afterApply drops it, so later views never see it again.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraResetHelpView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraResetHelpView) {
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
        ViewCommand<IpCameraResetHelpView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraResetHelpView) {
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
     * The progress commands share the tag TAG_PROGRESS rather than using their method names. The
     * tag-based strategy can therefore treat a dismiss as following the matching show.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraResetHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraResetHelpView) {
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
        ViewCommand<IpCameraResetHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraResetHelpView) {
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
        ViewCommand<IpCameraResetHelpView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraResetHelpView) {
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
     * Class for the String? overload of showError. It shares the tag showError with
     * ShowErrorCommand but keeps its own nullable message argument.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraResetHelpView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraResetHelpView) {
            view.showError(message)
        }
    }

}
