/*
 * Records each ScenariosView call, including those inherited from AppView, as a command in the
 * view state and forwards it to every attached view. Each method builds a command holding its
 * arguments, queues it with beforeApply, calls the attached views, then gives the command back to
 * its strategy through afterApply. If no view is attached the method returns after queueing,
 * leaving the command to be applied when a view attaches. Only init keeps a latest-call state;
 * connection errors, logout and errors run once, and progress show and dismiss share one tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.devices.Scenario
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `ScenariosView$$State` : MvpViewState<ScenariosView>(), ScenariosView {

    /**
     * A null scenario is queued like any other and replaces an earlier init in the state.
     */
    override fun init(s: Scenario?) {
        val cmd = InitCommand(s)
        viewCommands.beforeApply(cmd)

        // Stopping here skips afterApply, so the queued command remains and reaches the next view
        // that attaches.
        if (hasNotView()) return

        for (v in views) {
            v.init(s)
        }

        viewCommands.afterApply(cmd)
    }

    /**
     * The mode is stored in the command so a view attaching later receives the same mode.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val cmd = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) return

        for (v in views) {
            v.showConnectionError(mode)
        }

        viewCommands.afterApply(cmd)
    }

    /**
     * A logout requested while no view is attached stays queued and runs on the next attach, then
     * is removed.
     */
    override fun logout() {
        val cmd = LogoutCommand()
        viewCommands.beforeApply(cmd)

        if (hasNotView()) return

        for (v in views) {
            v.logout()
        }

        viewCommands.afterApply(cmd)
    }

    override fun showError(msg: String?) {
        val cmd = ShowError1Command(msg)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) return

        for (v in views) {
            v.showError(msg)
        }

        viewCommands.afterApply(cmd)
    }

    override fun showError(response: ResponseInfo<*>) {
        val cmd = ShowErrorCommand(response)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) return

        for (v in views) {
            v.showError(response)
        }

        viewCommands.afterApply(cmd)
    }

    override fun showProgress(mode: ProgressMode) {
        val cmd = ShowProgressCommand(mode)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) return

        for (v in views) {
            v.showProgress(mode)
        }

        viewCommands.afterApply(cmd)
    }

    override fun dismissProgress() {
        val cmd = DismissProgressCommand()
        viewCommands.beforeApply(cmd)

        if (hasNotView()) return

        for (v in views) {
            v.dismissProgress()
        }

        // Lets the strategy settle DismissProgressCommand under the TAG_PROGRESS tag it shares
        // with ShowProgressCommand.
        viewCommands.afterApply(cmd)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<ScenariosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(v: ScenariosView) {
            v.showError(message)
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<ScenariosView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(v: ScenariosView) {
            v.showError(response)
        }
    }

    /**
     * Both progress commands use the tag TAG_PROGRESS rather than their method names.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ScenariosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(v: ScenariosView) {
            v.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<ScenariosView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(v: ScenariosView) {
            v.dismissProgress()
        }
    }

    /**
     * Under AddToEndSingle, init(A) then init(B) while detached leaves only B, so a newly attached
     * view is initialised once with B.
     */
    inner class InitCommand(val scenario: Scenario?) : ViewCommand<ScenariosView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(v: ScenariosView) {
            v.init(scenario)
        }
    }

    /**
     * One-execution strategy: the command is applied once to the views that receive it and is not
     * replayed afterwards.
     */
    inner class LogoutCommand() : ViewCommand<ScenariosView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(v: ScenariosView) {
            v.logout()
        }
    }

    /**
     * Runs once like logout; the mode value passes through to showConnectionError unchanged.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ScenariosView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(v: ScenariosView) {
            v.showConnectionError(mode)
        }
    }
}
