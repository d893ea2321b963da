/*
 * Mirrors SuspendPickerView calls into Moxy view commands. Each method enqueues a command, stops
 * if no view is attached, and otherwise calls every attached view and then notifies the queue. The
 * two progress commands share the TAG_PROGRESS tag and a tag-based strategy. Every other command
 * here uses the one-execution strategy, so it reaches the attached views once and is not replayed
 * later.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each view call as a command and forwards it to all attached views.
class `SuspendPickerView$$State` : MvpViewState<SuspendPickerView>(), SuspendPickerView {

    override fun exit() {
        val command = ExitCommand()
        // Enqueuing first means an exit requested while the screen is detached is held and
        // delivered when a view attaches.
        viewCommands.beforeApply(command)

        // Skipping afterApply here is what keeps the queued command pending for the next attach.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.exit()
        }

        // For the one-execution strategy this drops the command, so reattaching does not trigger
        // exit a second time.
        viewCommands.afterApply(command)
    }

    /**
     * Inherited rather than declared in SuspendPickerView; here it is queued under the
     * one-execution strategy like exit.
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
        // DismissProgressCommand carries no data and differs from ShowProgressCommand only by its
        // class, since both use the tag TAG_PROGRESS.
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

    override fun showError(msg: String?) {
        // The nullable message is wrapped in ShowError1Command so it does not clash with the
        // ResponseInfo overload's ShowErrorCommand.
        val command = ShowError1Command(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(msg)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag string is only the method name; the strategy class passed alongside it decides how
     * the queue treats the command.
     */
    inner class ExitCommand
        : ViewCommand<SuspendPickerView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.exit()
        }
    }

    inner class ShowConnectionErrorCommand(@JvmField val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<SuspendPickerView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand
        : ViewCommand<SuspendPickerView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.logout()
        }
    }

    inner class ShowProgressCommand(@JvmField val mode: ProgressMode)
        : ViewCommand<SuspendPickerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand
        : ViewCommand<SuspendPickerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>)
        : ViewCommand<SuspendPickerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.showError(response)
        }
    }

    /**
     * Both error commands use the tag showError, and apply forwards a null message unchanged.
     */
    inner class ShowError1Command(@JvmField val message: String?)
        : ViewCommand<SuspendPickerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspendPickerView) {
            view.showError(message)
        }
    }
}
