/*
 * Relays presenter calls to each attached SoftAddHelpView and keeps a command queue so views
 * attaching later are brought up to date. Each override wraps its arguments in an inner
 * ViewCommand, runs viewCommands.beforeApply, and returns early when no view is attached.
 * Otherwise it forwards the call to every view and then runs afterApply. init is kept under
 * AddToEndSingleStrategy, progress under the shared TAG_PROGRESS tag, and errors under
 * OneExecutionStateStrategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SoftAddHelpView$$State` : MvpViewState<SoftAddHelpView>(), SoftAddHelpView {
    /**
     * Under AddToEndSingleStrategy the queue keeps only the latest InitCommand. Calling init with
     * model A and then model B leaves only B, which is reapplied to every view that attaches
     * later.
     */
    override fun init(model: SoftAddHelpViewModel) {
        val viewCommand = InitCommand(model)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.init(model)
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Show and dismiss progress both use TAG_PROGRESS, so they are handled by
     * AddToEndSingleByTagStateStrategy as one tagged pair rather than as two separate command
     * classes.
     */
    override fun showProgress(mode: ProgressMode) {
        val viewCommand = ShowProgressCommand(mode)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(viewCommand)
    }

    override fun dismissProgress() {
        val viewCommand = DismissProgressCommand()
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(viewCommand)
    }

    override fun showError(info: ResponseInfo<*>) {
        val viewCommand = ShowErrorCommand(info)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * A null message is forwarded unchanged. With no view attached, the command waits in the queue
     * and runs once on the next attach.
     */
    override fun showError(s: String?) {
        val viewCommand = ShowError1Command(s)
        viewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showError(s)
        }
        viewCommands.afterApply(viewCommand)
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<SoftAddHelpView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: SoftAddHelpView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<SoftAddHelpView>(
        "TAG_PROGRESS",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: SoftAddHelpView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<SoftAddHelpView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SoftAddHelpView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<SoftAddHelpView>(
        "showError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SoftAddHelpView) {
            view.showError(message)
        }
    }

    /**
     * Unlike the one-shot error commands, InitCommand is not removed after it runs. The last model
     * stays queued for as long as this state object lives, so any new view gets it again.
     */
    inner class InitCommand(val model: SoftAddHelpViewModel) :
        ViewCommand<SoftAddHelpView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SoftAddHelpView) {
            view.init(model)
        }
    }
}
