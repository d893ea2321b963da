/*
 * Records each RestoreDanalockView call as a command in the view state and forwards it to every
 * attached view. Each method builds a command, queues it with beforeApply, calls the attached
 * views, then lets the command's strategy settle it in afterApply. When no view is attached the
 * method stops after queueing, and the command is applied once a view attaches. Errors and
 * successExit run once, updateScreen keeps only its latest call, and the progress pair shares one
 * tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `RestoreDanalockView$$State` : MvpViewState<RestoreDanalockView>(), RestoreDanalockView {

    override fun showError(msg: String?) {
        val cmd = ShowError1Command(msg)
        viewCommands.beforeApply(cmd)

        // Returning here leaves the queued error in place, so a view attaching later still shows
        // it once.
        if (hasNotView()) return

        for (v in views) {
            v.showError(msg)
        }

        viewCommands.afterApply(cmd)
    }

    /**
     * A successExit issued while no view is attached is kept and delivered to the next view that
     * attaches.
     */
    override fun successExit() {
        val cmd = SuccessExitCommand()
        viewCommands.beforeApply(cmd)

        if (hasNotView()) return

        for (v in views) {
            v.successExit()
        }

        // Lets the one-execution strategy drop the command now that views have received it, so a
        // later attach does not exit again.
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

    /**
     * Under AddToEndSingle, three updateScreen calls made while detached leave one queued command,
     * applied once on attach.
     */
    override fun updateScreen() {
        val cmd = UpdateScreenCommand()
        viewCommands.beforeApply(cmd)

        if (hasNotView()) return

        for (v in views) {
            v.updateScreen()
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

        viewCommands.afterApply(cmd)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<RestoreDanalockView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(v: RestoreDanalockView) {
            v.showError(message)
        }
    }

    inner class SuccessExitCommand() : ViewCommand<RestoreDanalockView>("successExit", OneExecutionStateStrategy::class.java) {
        override fun apply(v: RestoreDanalockView) {
            v.successExit()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<RestoreDanalockView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(v: RestoreDanalockView) {
            v.showError(response)
        }
    }

    /**
     * Shares the tag TAG_PROGRESS with DismissProgressCommand; the other commands are tagged with
     * their method names.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<RestoreDanalockView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(v: RestoreDanalockView) {
            v.showProgress(mode)
        }
    }

    inner class UpdateScreenCommand() : ViewCommand<RestoreDanalockView>("updateScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(v: RestoreDanalockView) {
            v.updateScreen()
        }
    }

    inner class DismissProgressCommand : ViewCommand<RestoreDanalockView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(v: RestoreDanalockView) {
            v.dismissProgress()
        }
    }
}
