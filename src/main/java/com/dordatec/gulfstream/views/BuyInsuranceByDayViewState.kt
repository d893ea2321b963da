/*
 * Relays a presenter's calls to the buy-insurance-by-day screen. Each call becomes a command that
 * is queued by its strategy in viewCommands, applied to all attached views, then passed to
 * afterApply. Moxy replays the queue to any view that attaches later. init and updateDate both
 * carry the view model and are each kept at their latest value.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BuyInsuranceByDayView$$State` : MvpViewState<BuyInsuranceByDayView>(), BuyInsuranceByDayView {

    /**
     * Replay order follows queue order: init(a), updateDate(b), init(c) while detached leaves
     * [updateDate(b), init(c)], since AddToEndSingleStrategy removes the old init and appends the
     * new one, so the attaching view gets updateDate before init.
     */
    override fun init(viewModel: BuyPoliseDetailsViewModel) {
        val command = InitCommand(viewModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.init(viewModel)
        }
        viewCommands.afterApply(command)
    }

    inner class InitCommand(val viewModel: BuyPoliseDetailsViewModel) : ViewCommand<BuyInsuranceByDayView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BuyInsuranceByDayView) {
            view.init(viewModel)
        }
    }

    /**
     * Passes the whole view model, not just a date, so the view reads the current date from it.
     */
    override fun updateDate(viewModel: BuyPoliseDetailsViewModel) {
        val command = UpdateDateCommand(viewModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateDate(viewModel)
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateDateCommand(val viewModel: BuyPoliseDetailsViewModel) : ViewCommand<BuyInsuranceByDayView>("updateDate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BuyInsuranceByDayView) {
            view.updateDate(viewModel)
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
     * Shares TAG_PROGRESS and its strategy with DismissProgressCommand, so the strategy handles
     * show and dismiss under one tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<BuyInsuranceByDayView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceByDayView) {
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

    inner class DismissProgressCommand : ViewCommand<BuyInsuranceByDayView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceByDayView) {
            view.dismissProgress()
        }
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(response)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<BuyInsuranceByDayView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceByDayView) {
            view.showError(response)
        }
    }

    /**
     * Skipping afterApply when detached keeps this one-shot error queued until a view attaches.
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

    /**
     * Kept apart from ShowErrorCommand by class, so queued errors of both kinds are each delivered
     * once.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<BuyInsuranceByDayView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceByDayView) {
            view.showError(message)
        }
    }
}
