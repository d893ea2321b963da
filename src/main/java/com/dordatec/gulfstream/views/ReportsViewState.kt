/*
 * Records every ReportsView call as a command in the view state and forwards it to each attached
 * view. Each method builds a command holding its arguments, queues it with beforeApply, calls the
 * live views directly, then hands the command back to its strategy through afterApply. If no view
 * is attached the method returns right after queueing, so the command waits and is applied when a
 * view attaches. The list and cancel commands keep only their latest call, the two error commands
 * run once, and the two progress commands share one tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.reports.Reports
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `ReportsView$$State` : MvpViewState<ReportsView>(), ReportsView {

    override fun cancelProgress() {
        val cmd = CancelProgressCommand()
        viewCommands.beforeApply(cmd)

        // With no view, afterApply is skipped, so a one-execution error stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return

        for (v in views) {
            v.cancelProgress()
        }

        // Runs only after every attached view has been called, so a one-execution command is
        // settled once it has been delivered.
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

    /**
     * The interface defaults still apply, so a caller that omits them sends isMaxCount true and
     * forceUpdate false.
     */
    override fun submitList(items: Reports?, isMaxCount: Boolean, forceUpdate: Boolean) {
        val cmd = SubmitListCommand(items, isMaxCount, forceUpdate)
        viewCommands.beforeApply(cmd)

        if (hasNotView()) return

        for (v in views) {
            v.submitList(items, isMaxCount, forceUpdate)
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

        viewCommands.afterApply(cmd)
    }

    inner class CancelProgressCommand : ViewCommand<ReportsView>("cancelProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(v: ReportsView) {
            v.cancelProgress()
        }
    }

    /**
     * Carries the String overload of showError; ShowErrorCommand carries the ResponseInfo overload
     * under the same tag but is a separate class.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<ReportsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(v: ReportsView) {
            v.showError(message)
        }
    }

    /**
     * Under AddToEndSingle a new submitList replaces the queued one: lists A then B sent while
     * detached replay only B.
     */
    inner class SubmitListCommand(val items: Reports?, val isMaxCount: Boolean, val forceUpdate: Boolean) : ViewCommand<ReportsView>("submitList", AddToEndSingleStrategy::class.java) {
        override fun apply(v: ReportsView) {
            v.submitList(items, isMaxCount, forceUpdate)
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<ReportsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(v: ReportsView) {
            v.showError(response)
        }
    }

    /**
     * Show and dismiss both carry the tag TAG_PROGRESS, whereas every other command here is tagged
     * with its method name.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ReportsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(v: ReportsView) {
            v.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<ReportsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(v: ReportsView) {
            v.dismissProgress()
        }
    }

}
