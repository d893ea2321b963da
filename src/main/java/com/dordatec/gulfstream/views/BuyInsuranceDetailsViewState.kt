/*
 * Sits between a presenter and the details screen: each call is wrapped in a command, recorded in
 * viewCommands under its strategy, then forwarded to every attached view. If no view is attached,
 * the command is recorded but not forwarded, so Moxy replays it on the next attach. The init
 * command stays queued for every later attach. One-shot commands such as showPaymentScreen, the
 * errors and logout are dropped once delivered. Show and dismiss progress share one tag, which is
 * handed to the tag-based strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BuyInsuranceDetailsView$$State` : MvpViewState<BuyInsuranceDetailsView>(), BuyInsuranceDetailsView {

    /**
     * AddToEndSingleStrategy replaces any earlier InitCommand in the queue, so only the newest
     * model is replayed; e.g. init(a) then init(b) leaves just b for a view that attaches later.
     */
    override fun init(model: BuyPoliseDetailsViewModel) {
        val command = InitCommand(model)
        // Recording comes before the view check so that the command is kept even when nothing is
        // attached yet.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-shot command stays queued and runs once when a
        // view attaches.
        if (hasNotView()) return
        // Every attached view receives the same model instance.
        for (view in views) view.init(model)
        // For OneExecutionStateStrategy this removes the delivered command; an
        // AddToEndSingleStrategy command stays for replay.
        viewCommands.afterApply(command)
    }

    /**
     * As a one-shot command, the payment screen opens once for this requestId; a view that
     * reattaches after delivery is not sent it again.
     */
    override fun showPaymentScreen(requestId: Int) {
        val command = ShowPaymentScreenCommand(requestId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showPaymentScreen(requestId)
        viewCommands.afterApply(command)
    }

    /**
     * This and the methods below come from AppView and follow the same record-then-forward order.
     */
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

    override fun showProgress(progressMode: ProgressMode) {
        val command = ShowProgressCommand(progressMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(progressMode)
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.dismissProgress()
        viewCommands.afterApply(command)
    }

    /**
     * Both showError overloads use the command tag showError; they differ by command class,
     * ShowErrorCommand for a ResponseInfo and ShowError1Command for a plain message.
     */
    override fun showError(responseInfo: ResponseInfo<*>) {
        val command = ShowErrorCommand(responseInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(responseInfo)
        viewCommands.afterApply(command)
    }

    /**
     * A null message is stored and forwarded unchanged; how it is displayed is left to the view.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(message)
        viewCommands.afterApply(command)
    }


    inner class ShowError1Command(val message: String?) : ViewCommand<BuyInsuranceDetailsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceDetailsView) = view.showError(message)
    }

    inner class ShowErrorCommand(val responseInfo: ResponseInfo<*>) : ViewCommand<BuyInsuranceDetailsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceDetailsView) = view.showError(responseInfo)
    }

    /**
     * Dismiss and show progress are queued under the shared tag TAG_PROGRESS rather than their
     * method names, and that tag is what AddToEndSingleByTagStateStrategy gets to work with.
     */
    inner class DismissProgressCommand : ViewCommand<BuyInsuranceDetailsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceDetailsView) = view.dismissProgress()
    }

    inner class ShowProgressCommand(val progressMode: ProgressMode) : ViewCommand<BuyInsuranceDetailsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceDetailsView) = view.showProgress(progressMode)
    }

    inner class LogoutCommand : ViewCommand<BuyInsuranceDetailsView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceDetailsView) = view.logout()
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<BuyInsuranceDetailsView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceDetailsView) = view.showConnectionError(mode)
    }

    inner class ShowPaymentScreenCommand(val requestId: Int) : ViewCommand<BuyInsuranceDetailsView>("showPaymentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceDetailsView) = view.showPaymentScreen(requestId)
    }

    /**
     * The only command in this class that uses AddToEndSingleStrategy, which matches the
     * annotation on init in BuyInsuranceDetailsView.
     */
    inner class InitCommand(val model: BuyPoliseDetailsViewModel) : ViewCommand<BuyInsuranceDetailsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BuyInsuranceDetailsView) = view.init(model)
    }
}
