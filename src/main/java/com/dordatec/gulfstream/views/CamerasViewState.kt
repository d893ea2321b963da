/*
 * Sits between a presenter and any attached CamerasView instances. Each call wraps its arguments
 * in a ViewCommand, records it in viewCommands, passes the call on to every attached view, and
 * then tells viewCommands that the command was delivered. With no view attached, the call only
 * queues the command, and it reaches the next view that attaches as its strategy allows. The
 * strategy class on each command decides whether it stays for replay or runs once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.CamerasViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CamerasView$$State` : MvpViewState<CamerasView>(), CamerasView {
    /**
     * AddToEndSingleStrategy replaces any earlier init command, so a view that attaches later gets
     * only the newest model.
     */
    override fun init(model: CamerasViewModel) {
        val command = InitCommand(model)
        // beforeApply must come before the early return so the command is stored even when no view
        // is attached; otherwise the call would be lost for views that attach later.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.init(model)
        }

        // afterApply is reached only after real delivery; for once-only commands this is where
        // they leave the queue, so returning early keeps them pending.
        viewCommands.afterApply(command)

    }

    /**
     * Kept for replay like init, so a late view shows the most recent image id and message, and
     * older calls are discarded.
     */
    override fun updateEmptyView(imageId: Int, message: String) {
        val command = UpdateEmptyViewCommand(imageId, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.updateEmptyView(imageId, message)
        }

        viewCommands.afterApply(command)

    }

    /**
     * The index is passed on unchecked. With no view attached, the command waits and is applied
     * once to the next attaching view, then dropped.
     */
    override fun updateItem(index: Int) {
        val command = UpdateItemCommand(index)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.updateItem(index)
        }

        viewCommands.afterApply(command)

    }

    override fun showDebt(total: Float) {
        val command = ShowDebtCommand(total)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.showDebt(total)
        }

        viewCommands.afterApply(command)

    }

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

    /**
     * Runs once, so a view attached after delivery never repeats the logout.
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

    override fun showError(responseInfo: ResponseInfo<*>) {
        val command = ShowErrorCommand(responseInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.showError(responseInfo)
        }

        viewCommands.afterApply(command)

    }

    /**
     * The String? overload of showError needs its own command class, ShowError1Command, yet shares
     * the "showError" tag with the ResponseInfo overload.
     */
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
     * Each command keeps its arguments for later replay; the string is its tag and the class
     * argument picks its queue strategy.
     */
    inner class InitCommand(val model: CamerasViewModel) : ViewCommand<CamerasView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.init(model)
        }
    }

    inner class UpdateEmptyViewCommand(val imageId: Int, val message: String) : ViewCommand<CamerasView>("updateEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.updateEmptyView(imageId, message)
        }
    }

    inner class UpdateItemCommand(val index: Int) : ViewCommand<CamerasView>("updateItem", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.updateItem(index)
        }
    }

    inner class ShowDebtCommand(val total: Float) : ViewCommand<CamerasView>("showDebt", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.showDebt(total)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<CamerasView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<CamerasView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.logout()
        }
    }

    /**
     * Show and dismiss progress share the tag "TAG_PROGRESS" and a by-tag strategy, so they are
     * grouped under that tag rather than by method name.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<CamerasView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<CamerasView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val responseInfo: ResponseInfo<*>) : ViewCommand<CamerasView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.showError(responseInfo)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<CamerasView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CamerasView) {
            view.showError(message)
        }
    }
}
