/*
 * Implements AddCameraContractView as a Moxy view state, turning each call into a command object
 * that is queued and forwarded to every attached view. Each override keeps the same order:
 * beforeApply lets the command's strategy update the queue, the call returns early when no view is
 * attached, and afterApply lets the strategy prune the queue after delivery. The inner command
 * classes hold the call arguments and choose a tag and a strategy for each method.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.AddCameraContractModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each view call as a command and replays it to the attached views according to its strategy.
@Suppress("ClassName")
open class `AddCameraContractView$$State` : MvpViewState<AddCameraContractView>(), AddCameraContractView {

    override fun terminate(message: String) {
        val command = TerminateCommand(message)
        viewCommands.beforeApply(command)

        // With no view attached, both delivery and afterApply are skipped, leaving the command
        // queued for the next attach.
        if (hasNotView()) return

        for (view in views) view.terminate(message)

        // Runs only after delivery, so strategies such as OneExecutionStateStrategy can drop the
        // command once every attached view has received it.
        viewCommands.afterApply(command)
    }

    /**
     * nextStep uses OneExecutionStateStrategy, so a request id is delivered once and is not
     * replayed after it has reached the attached views.
     */
    override fun nextStep(requestId: Int) {
        val command = NextStepCommand(requestId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.nextStep(requestId)

        viewCommands.afterApply(command)
    }

    /**
     * init uses AddToEndSingleStrategy: a newer init replaces any queued one, so a re-attached
     * view is rebuilt from the latest model only.
     */
    override fun init(model: AddCameraContractModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.init(model)

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showConnectionError(mode)

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.logout()

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showProgress(mode)

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.dismissProgress()

        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(info)

        viewCommands.afterApply(command)
    }

    /**
     * Second showError overload; it gets its own command class, ShowError1Command, but shares the
     * tag showError with the ResponseInfo variant.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(message)

        viewCommands.afterApply(command)
    }

    /**
     * Same strategy as init, so only the latest terminate message is kept for replay.
     */
    inner class TerminateCommand(@JvmField val message: String) : ViewCommand<AddCameraContractView>("terminate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddCameraContractView) {
            view.terminate(message)
        }
    }

    inner class NextStepCommand(@JvmField val requestId: Int) : ViewCommand<AddCameraContractView>("nextStep", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) {
            view.nextStep(requestId)
        }
    }

    inner class InitCommand(@JvmField val model: AddCameraContractModel) : ViewCommand<AddCameraContractView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddCameraContractView) {
            view.init(model)
        }
    }

    /**
     * Connection errors are one-shot: delivered once, then removed from the queue.
     */
    inner class ShowConnectionErrorCommand(@JvmField val mode: ConnectionErrorActivity.Mode) : ViewCommand<AddCameraContractView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Carries no arguments and is one-shot, so a re-attached view is not logged out a second time.
     */
    inner class LogoutCommand : ViewCommand<AddCameraContractView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) {
            view.logout()
        }
    }

    /**
     * Tagged TAG_PROGRESS rather than with the method name, matching DismissProgressCommand.
     */
    inner class ShowProgressCommand(@JvmField val mode: ProgressMode) : ViewCommand<AddCameraContractView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) {
            view.showProgress(mode)
        }
    }

    /**
     * Same tag and strategy as ShowProgressCommand, so both are grouped under TAG_PROGRESS in the
     * queue.
     */
    inner class DismissProgressCommand : ViewCommand<AddCameraContractView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) {
            view.dismissProgress()
        }
    }

    /**
     * Error details are one-shot and are not shown again when a view re-attaches.
     */
    inner class ShowErrorCommand(@JvmField val info: ResponseInfo<*>) : ViewCommand<AddCameraContractView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(@JvmField val message: String?) : ViewCommand<AddCameraContractView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddCameraContractView) {
            view.showError(message)
        }
    }
}
