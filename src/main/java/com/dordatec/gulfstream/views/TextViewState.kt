/*
 * Queues the calls TextView inherits from BaseView, which show or dismiss progress and show
 * errors, as commands and forwards each one to every attached view. Each method queues its command
 * first and returns early if no view is attached, so the command waits for one. Otherwise it
 * delivers the call and lets the strategy finish, which removes one-time commands from the queue.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Every method here comes from BaseView or its parents, since TextView declares none.
 */
open class `TextView$$State`: MvpViewState<TextView>(), TextView {

    /**
     * Both progress commands use the TAG_PROGRESS tag, so the tag-keyed strategy treats a show and
     * a dismiss as one group.
     */
    inner class ShowProgressCommand(val mode: ProgressMode): ViewCommand<TextView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TextView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand: ViewCommand<TextView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TextView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>): ViewCommand<TextView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TextView) {
            view.showError(info)
        }
    }

    /**
     * Separate class for the String overload of showError; a null message is allowed and forwarded
     * as it is.
     */
    inner class ShowError1Command(val message: String?): ViewCommand<TextView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TextView) {
            view.showError(message)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val viewCommand = ShowProgressCommand(mode)
        viewCommands.beforeApply(viewCommand)

        // If no view is attached, the progress command stays queued and is applied when a view
        // attaches.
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
