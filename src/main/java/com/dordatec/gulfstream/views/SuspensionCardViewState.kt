/*
 * Records each SuspensionCardView call as a command in viewCommands, then forwards the call to
 * every attached view. Each public method follows the same order: build the command, let its
 * strategy place it in the queue, stop if no view is attached, call each view, then let the
 * strategy act after delivery. A view that attaches later is sent the commands still in the queue,
 * so calls made while no screen is attached still reach it.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements SuspensionCardView itself, so callers hold this object and don't need to know whether
 * a screen is attached.
 */
open class `SuspensionCardView$$State`: MvpViewState<SuspensionCardView>(), SuspensionCardView {

    /**
     * With AddToEndSingleStrategy, a new InitCommand removes any earlier one from the queue and
     * stays queued after delivery, so a view that attaches later gets only the latest model.
     */
    inner class InitCommand(val model: SuspensionCardModel): ViewCommand<SuspensionCardView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.init(model)
        }
    }

    /**
     * One-time command: the strategy drops it from the queue once a view has received it, so a
     * view that attaches afterwards does not receive it again.
     */
    inner class CancelProceedCommand: ViewCommand<SuspensionCardView>("cancelProceed", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.cancelProceed()
        }
    }

    inner class CreateProceedCommand: ViewCommand<SuspensionCardView>("createProceed", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.createProceed()
        }
    }

    inner class ChangeProceedCommand: ViewCommand<SuspensionCardView>("changeProceed", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.changeProceed()
        }
    }

    inner class ShowPickErrorCommand: ViewCommand<SuspensionCardView>("showPickError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.showPickError()
        }
    }

    /**
     * Handles showConnectionError and the commands that follow, which SuspensionCardView inherits
     * from AppView or its parents rather than declaring itself.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode): ViewCommand<SuspensionCardView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand: ViewCommand<SuspensionCardView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.logout()
        }
    }

    /**
     * Shares the TAG_PROGRESS tag with DismissProgressCommand, so the tag-keyed strategy groups
     * the two, unlike the other commands, which are tagged with their own method names.
     */
    inner class ShowProgressCommand(val mode: ProgressMode): ViewCommand<SuspensionCardView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand: ViewCommand<SuspensionCardView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>): ViewCommand<SuspensionCardView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.showError(info)
        }
    }

    /**
     * Keeps the String overload of showError apart from the ResponseInfo one; both carry the tag
     * showError.
     */
    inner class ShowError1Command(val message: String?): ViewCommand<SuspensionCardView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SuspensionCardView) {
            view.showError(message)
        }
    }


    /**
     * Example: init(a) with no view queues InitCommand(a) and returns early; init(b) then replaces
     * it, and a view attaching afterwards is sent only init(b).
     */
    override fun init(model: SuspensionCardModel) {
        val viewCommand = InitCommand(model)
        // The command is queued before the view check so the call is kept when no view is
        // attached.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }

        // For AddToEndSingleStrategy this step leaves the command queued, so init also reaches
        // views that attach later.
        viewCommands.afterApply(viewCommand)
    }

    override fun cancelProceed() {
        val viewCommand = CancelProceedCommand()
        viewCommands.beforeApply(viewCommand)

        // Skipping afterApply here keeps the one-time command queued until a view attaches and
        // receives it.
        if (hasNotView()) return

        for (view in views) {
            view.cancelProceed()
        }

        // OneExecutionStateStrategy removes the command here, after every attached view has run
        // it.
        viewCommands.afterApply(viewCommand)
    }

    override fun createProceed() {
        val viewCommand = CreateProceedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.createProceed()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun changeProceed() {
        val viewCommand = ChangeProceedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.changeProceed()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showPickError() {
        val viewCommand = ShowPickErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showPickError()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val viewCommand = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun logout() {
        val viewCommand = LogoutCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(viewCommand)
    }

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
     * The overload is chosen by argument type; a null message is passed to each view unchanged.
     */
    override fun showError(message: String?) {
        val viewCommand = ShowError1Command(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(viewCommand)
    }

}
