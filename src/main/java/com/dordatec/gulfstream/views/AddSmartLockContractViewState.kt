/*
 * Sits between a presenter and any attached AddSmartLockContractView instances. Each call is
 * wrapped in a command, recorded in the inherited viewCommands queue, passed to every attached
 * view, and then settled by the command's strategy. When no view is attached the command still
 * stays in the queue, so the Moxy base class replays it to a view that attaches later. Commands
 * for init and terminate remain queued after delivery, while the one-execution commands are
 * dropped once a view has run them.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.AddSmartLockContract
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddSmartLockContractView$$State` : MvpViewState<AddSmartLockContractView>(), AddSmartLockContractView {

    override fun terminate(message: String) {
        val command = TerminateCommand(message)
        // Recording happens before the view check so that a call made while no view is attached is
        // not lost. With AddToEndSingleStrategy, any earlier TerminateCommand is removed here and
        // this one is appended, so only one entry is left.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, and that is what keeps a pending command queued until a
        // view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.terminate(message)
        }

        // Under AddToEndSingleStrategy this step leaves the command in place, so the terminate
        // message is delivered again whenever a view reattaches.
        viewCommands.afterApply(command)
    }

    override fun init(contract: AddSmartLockContract) {
        val command = InitCommand(contract)
        // Calling init with contract A and then with contract B leaves only B queued, because the
        // strategy removes the older InitCommand before appending the new one.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.init(contract)
        }

        viewCommands.afterApply(command)
    }

    override fun showAddSmartLockScreen(requestId: Int) {
        val command = ShowAddSmartLockScreenCommand(requestId)
        // Under OneExecutionStateStrategy the command is appended here and removed in afterApply.
        // A screen request with requestId 7 made while no view is attached therefore runs once on
        // the next view that attaches, and is not repeated.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAddSmartLockScreen(requestId)
        }

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        // The String overload gets its own command class, ShowError1Command, separate from
        // ShowErrorCommand, although both carry the same "showError" tag.
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<AddSmartLockContractView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<AddSmartLockContractView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showError(info)
        }
    }

    /**
     * This command shares the "TAG_PROGRESS" tag and its strategy class with ShowProgressCommand,
     * so however AddToEndSingleByTagStateStrategy handles a tag applies to show and dismiss as a
     * pair.
     */
    inner class DismissProgressCommand : ViewCommand<AddSmartLockContractView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<AddSmartLockContractView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showProgress(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<AddSmartLockContractView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<AddSmartLockContractView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showConnectionError(mode)
        }
    }

    inner class ShowAddSmartLockScreenCommand(val requestId: Int) : ViewCommand<AddSmartLockContractView>("showAddSmartLockScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.showAddSmartLockScreen(requestId)
        }
    }

    /**
     * This matches the AddToEndSingleStrategy annotation on init in the view interface, so queued
     * replay behaves the same way the interface declares.
     */
    inner class InitCommand(val contract: AddSmartLockContract) : ViewCommand<AddSmartLockContractView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.init(contract)
        }
    }

    inner class TerminateCommand(val message: String) : ViewCommand<AddSmartLockContractView>("terminate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddSmartLockContractView) {
            view.terminate(message)
        }
    }

}
