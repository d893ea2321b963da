/*
 * Turns each ChatReportView call into a Moxy ViewCommand that its strategy queues, that goes to
 * every attached view, and that is replayed to views attaching later. Each override keeps one
 * order: beforeApply, then an early return when no view is attached, then the view calls, then
 * afterApply. The list, refresh and closed-report commands use AddToEndSingleStrategy, so only the
 * latest of each class stays queued for replay. Scrolling, title and error commands run once, and
 * the progress pair share the tag TAG_PROGRESS.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChatReportView$$State` : MvpViewState<ChatReportView>(), ChatReportView {
    override fun animateList(list: List<Any>?) {
        val command = AnimateListCommand(list)
        viewCommands.beforeApply(command)

        // If no view is attached, the command queued by beforeApply stays there and is applied
        // when a view attaches, so the list is not lost.
        if(hasNotView()) return

        views.forEach { it.animateList(list) }
        // For AddToEndSingleStrategy afterApply leaves the command queued, and beforeApply has
        // already removed any earlier AnimateListCommand, so a view that attaches later replays
        // only the latest list.
        viewCommands.afterApply(command)
    }

    override fun updateAll() {
        val command = UpdateAllCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.updateAll() }
        viewCommands.afterApply(command)
    }

    override fun scrollToBottom() {
        val command = ScrollToBottomCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        // As a OneExecutionStateStrategy command it is removed after it runs, so a view that
        // attaches later is not scrolled again unless no view was attached at the time of the
        // call.
        views.forEach { it.scrollToBottom() }
        viewCommands.afterApply(command)
    }

    override fun initTitle() {
        val command = InitTitleCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.initTitle() }
        viewCommands.afterApply(command)
    }

    /**
     * Kept in the queue by AddToEndSingleStrategy, so each view that attaches later is set up for
     * a closed report again; repeated calls leave only one copy queued.
     */
    override fun initClosedReport() {
        val command = InitClosedReportCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.initClosedReport() }
        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag TAG_PROGRESS with DismissProgressCommand, so AddToEndSingleByTagStateStrategy
     * gets one tag for showing and dismissing progress.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.showError(info) }
        viewCommands.afterApply(command)
    }

    override fun showError(msg: String?) {
        val command = ShowError1Command(msg)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach { it.showError(msg) }
        viewCommands.afterApply(command)
    }

    // Команды

    inner class ShowProgressCommand(@JvmField val mode: ProgressMode)
        : ViewCommand<ChatReportView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.showProgress(mode)
        }
    }

    /**
     * Has no payload; the tag TAG_PROGRESS is what ties it to ShowProgressCommand, so the two tags
     * must be changed together.
     */
    inner class DismissProgressCommand
        : ViewCommand<ChatReportView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>)
        : ViewCommand<ChatReportView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(@JvmField val message: String?)
        : ViewCommand<ChatReportView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.showError(message)
        }
    }

    inner class InitClosedReportCommand : ViewCommand<ChatReportView>("initClosedReport", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.initClosedReport()

        }
    }

    inner class InitTitleCommand : ViewCommand<ChatReportView>("initTitle", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.initTitle()
        }
    }

    inner class ScrollToBottomCommand : ViewCommand<ChatReportView>("scrollToBottom", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.scrollToBottom()
        }
    }

    inner class UpdateAllCommand : ViewCommand<ChatReportView>("updateAll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.updateAll()
        }
    }

    /**
     * Stores the list reference as given, possibly null, and a replay passes that same reference
     * to the view.
     */
    inner class AnimateListCommand(@JvmField val list: List<Any>?)
        : ViewCommand<ChatReportView>("animateList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.animateList(list)
        }
    }
}
