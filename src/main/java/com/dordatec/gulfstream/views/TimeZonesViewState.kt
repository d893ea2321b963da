/*
 * Queues and forwards the TimeZonesView calls it overrides, so a presenter can call the view
 * whether or not one is attached. Each override wraps its arguments in a command and registers it
 * with viewCommands.beforeApply. When no view is attached it returns there, and the command waits
 * to be replayed when a view attaches. Otherwise it calls each attached view and then afterApply.
 * The inner command classes hold the arguments and replay them through apply, and each one's
 * strategy class decides which earlier commands it replaces or when it is dropped.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `TimeZonesView$$State` : MvpViewState<TimeZonesView>(), TimeZonesView {
    override fun init(items: List<TimeZoneViewModel>) {
        val command = InitCommand(items)
        // beforeApply runs before the view check, so the command is stored even when no view is
        // attached. For init, the strategy first removes any earlier InitCommand, which leaves
        // only the newest list to replay.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.init(items)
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

    inner class InitCommand(val items: List<TimeZoneViewModel>) :
        ViewCommand<TimeZonesView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
            view.init(items)
        }
    }

    /**
     * Show and dismiss both use the tag TAG_PROGRESS with the same tag-based strategy, so that
     * strategy can match one against the other by tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<TimeZonesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<TimeZonesView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
            view.dismissProgress()
        }
    }

    /**
     * Both showError overloads share the tag showError but use the one-execution strategy, which
     * drops the command once it has reached a view.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<TimeZonesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<TimeZonesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TimeZonesView) {
            view.showError(message)
        }
    }
}
