/*
 * Mirrors each EventsFilterView method with a queued ViewCommand, so the screen's state survives
 * its view detaching and reattaching. Each call goes into the inherited viewCommands queue under
 * its command's strategy and then reaches every attached view. With no view attached, the command
 * waits in the queue. init keeps only its latest model and the progress commands share one tag.
 * Connection-error, logout and error commands stay queued only until they are delivered once.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.EventsFilterViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `EventsFilterView$$State` : MvpViewState<EventsFilterView>(), EventsFilterView {
    override fun init(model: EventsFilterViewModel) {
        val command = InitCommand(model)
        // beforeApply runs first, so under AddToEndSingleStrategy any earlier InitCommand is
        // removed and this one appended, even when no view is attached.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.init(model)
        }
        // AddToEndSingleStrategy does nothing after delivery, so the command stays queued and a
        // reattached view is rebuilt from the latest model.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the model for as long as the command sits in the queue; for example, init(a) followed
     * by init(b) leaves only the command holding b.
     */
    inner class InitCommand(val model: EventsFilterViewModel) :
        ViewCommand<EventsFilterView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EventsFilterView) {
            view.init(model)
        }
    }


    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        // With no view attached, the connection-error command stays queued, is shown once on the
        // next attach, and is then removed.
        if (hasNotView()) return
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<EventsFilterView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EventsFilterView) {
            view.showConnectionError(mode)
        }
    }


    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.logout()
        }
        // This is reached only when at least one view received logout; the one-time strategy then
        // drops the command, so a later attach does not log out again.
        viewCommands.afterApply(command)
    }

    inner class LogoutCommand : ViewCommand<EventsFilterView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EventsFilterView) {
            view.logout()
        }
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

    /**
     * Carries the tag TAG_PROGRESS, shared with DismissProgressCommand, for its strategy to act
     * on.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<EventsFilterView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: EventsFilterView) {
            view.showProgress(mode)
        }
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

    inner class DismissProgressCommand :
        ViewCommand<EventsFilterView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: EventsFilterView) {
            view.dismissProgress()
        }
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

    inner class ShowErrorCommand(val info: ResponseInfo<*>) :
        ViewCommand<EventsFilterView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EventsFilterView) {
            view.showError(info)
        }
    }


    /**
     * Both showError overloads use the tag showError but build separate command classes, so each
     * is queued and removed on its own.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<EventsFilterView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EventsFilterView) {
            view.showError(message)
        }
    }


}
