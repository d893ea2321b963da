/*
 * Queues and forwards the WifiPassView calls it overrides, so a presenter can call the view
 * whether or not one is attached. Each override builds a command holding its arguments and
 * registers it through viewCommands.beforeApply. When no view is attached it returns there, and
 * the command waits for replay. Otherwise it calls each attached view and then afterApply. Init
 * uses add-to-end-single, so only its latest model is replayed. The progress commands share a tag
 * under a tag-based strategy. nextStep, the errors, logout and connection errors each run once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.ipcameras.WifiPassModel
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `WifiPassView$$State` : MvpViewState<WifiPassView>(), WifiPassView {
    override fun init(model: WifiPassModel) {
        val command = InitCommand(model)
        // For init, beforeApply removes any earlier InitCommand before adding this one, so a view
        // attaching later receives only the newest model.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.init(model)
        }

        // With add-to-end-single, afterApply leaves init in the queue, which lets a newly attached
        // view rebuild from it.
        viewCommands.afterApply(command)
    }

    override fun nextStep(wifi: WifiModel) {
        val command = NextStepCommand(wifi)
        // nextStep is registered like the others. With no view attached it waits, and once
        // delivered afterApply removes it, so a recreated view is not moved on a second time.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.nextStep(wifi)
        }

        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.logout()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(response)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * apply replays the stored model. It runs when a view attaches while this command is still in
     * the queue.
     */
    inner class InitCommand(val model: WifiPassModel) :
        ViewCommand<WifiPassView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WifiPassView) {
            view.init(model)
        }
    }

    inner class NextStepCommand(val wifi: WifiModel) :
        ViewCommand<WifiPassView>("nextStep", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WifiPassView) {
            view.nextStep(wifi)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<WifiPassView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WifiPassView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<WifiPassView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WifiPassView) {
            view.logout()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<WifiPassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: WifiPassView) {
            view.showProgress(mode)
        }
    }

    /**
     * It carries no data and shares TAG_PROGRESS with ShowProgressCommand, so the two can be
     * matched by tag.
     */
    inner class DismissProgressCommand :
        ViewCommand<WifiPassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: WifiPassView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<WifiPassView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WifiPassView) {
            view.showError(response)
        }
    }

    /**
     * It carries a possibly null message. The one-execution strategy removes each command by
     * instance, so this command and ShowErrorCommand may both be pending under the tag showError.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<WifiPassView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WifiPassView) {
            view.showError(message)
        }
    }


}
