/*
 * Records and relays every ChangeAgreementNameView call for a presenter. Each method builds a
 * command, hands it to viewCommands, forwards it to all attached views, and finally reports
 * delivery. When no view is attached, the method stops after queuing, and the stored command waits
 * for the next view. Only init and the progress pair are kept beyond one delivery.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.ChangeAgreementNameViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeAgreementNameView$$State` : MvpViewState<ChangeAgreementNameView>(), ChangeAgreementNameView {
    /**
     * The newest model replaces any queued init, so recreated views start from it.
     */
    override fun init(model: ChangeAgreementNameViewModel) {
        val command = InitCommand(model)
        // Queuing first means a call made while the view is detached is not lost.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.init(model)
        }

        // Marks the command delivered; once-only commands are dropped from the queue here.
        viewCommands.afterApply(command)
    }

    /**
     * Runs once: if no view is attached, the exit waits and fires for the next one, then is
     * dropped, so a view recreated afterwards does not exit again.
     */
    override fun exit(agreement: Agreement?) {
        val command = ExitCommand(agreement)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.exit(agreement)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Delivered once, so the connection error is not shown again when a view reattaches.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.showConnectionError(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.logout()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Grouped with dismissProgress under one tag by its command class, so the two share a queue
     * slot handled by the by-tag strategy.
     */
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

    override fun showError(responseInfo: ResponseInfo<*>) {
        val command = ShowErrorCommand(responseInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.showError(responseInfo)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This overload takes a nullable message and passes null on as is.
     */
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
     * Arguments are held in the command so the strategy can apply them to views that attach later.
     */
    inner class InitCommand(val model: ChangeAgreementNameViewModel) : ViewCommand<ChangeAgreementNameView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangeAgreementNameView) {
            view.init(model)
        }
    }

    /**
     * The nullable agreement is stored as given and replayed only while the command is still
     * queued.
     */
    inner class ExitCommand(val agreement: Agreement?) : ViewCommand<ChangeAgreementNameView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeAgreementNameView) {
            view.exit(agreement)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ChangeAgreementNameView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeAgreementNameView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<ChangeAgreementNameView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeAgreementNameView) {
            view.logout()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ChangeAgreementNameView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeAgreementNameView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<ChangeAgreementNameView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangeAgreementNameView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val responseInfo: ResponseInfo<*>) : ViewCommand<ChangeAgreementNameView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeAgreementNameView) {
            view.showError(responseInfo)
        }
    }

    /**
     * The suffix 1 only separates this class from ShowErrorCommand; both use the "showError" tag.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<ChangeAgreementNameView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeAgreementNameView) {
            view.showError(message)
        }
    }
}
