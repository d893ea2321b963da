/*
 * Moxy view state for the instructions screen. Every InstructionsView call is wrapped in a
 * command, passed through viewCommands.beforeApply, sent to each attached view and then passed to
 * afterApply. The strategy on each command decides what is kept for views that attach later. The
 * latest init list is kept, progress is kept by tag, and each error is kept until shown once.
 * Player-screen requests are not kept at all.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.Headers
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `InstructionsView$$State` : MvpViewState<InstructionsView>(), InstructionsView {

    override fun init(listViewModels: List<Any>?) {

        val command = InitCommand(listViewModels)

        // Under AddToEndSingleStrategy this drops any earlier InitCommand from the queue before
        // adding this one, so a reattached view gets only the newest list, not every list ever
        // passed.
        viewCommands.beforeApply(command)

        // Returning here leaves the command queued; the view that next attaches runs init with
        // this list.
        if(hasNotView()) return

        for (view in views)
            view.init(listViewModels)

        viewCommands.afterApply(command)
    }

    override fun showExoPlayerScreen(link: String?, headers: Headers) {

        val command = ShowExoPlayerScreenCommand(link, headers)

        // SkipStrategy stores nothing, so a call made while no view is attached is lost rather
        // than delivered later.
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        for (view in views)
            view.showExoPlayerScreen(link, headers)

        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(info)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The String overload; ShowErrorCommand carries a ResponseInfo instead, and both use a
     * one-execution strategy so an error is shown only once.
     */
    inner class ShowError1Command internal constructor(val message: String?) :
        ViewCommand<InstructionsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand internal constructor(val info: ResponseInfo<*>) :
        ViewCommand<InstructionsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.showError(info)
        }
    }

    /**
     * Uses the same TAG_PROGRESS tag as ShowProgressCommand, so the by-tag strategy sees showing
     * and dismissing progress as one group.
     */
    inner class DismissProgressCommand internal constructor() :
        ViewCommand<InstructionsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand internal constructor(val mode: ProgressMode) :
        ViewCommand<InstructionsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.showProgress(mode)
        }
    }

    inner class ShowExoPlayerScreenCommand internal constructor(val link: String?, val headers: Headers) :
        ViewCommand<InstructionsView>("showExoPlayerScreen", SkipStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.showExoPlayerScreen(link, headers)
        }
    }

    /**
     * Keeps the list reference as passed, without copying it; a replay gives the view that same
     * list object.
     */
    inner class InitCommand internal constructor(val listViewModels: List<Any>?) :
        ViewCommand<InstructionsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InstructionsView) {
            view.init(listViewModels)
        }
    }
}
