/*
 * Moxy view state for the insurance event screen, covering its own init and initPhone plus the
 * AppView and BaseView calls. Each method builds a command and lets viewCommands.beforeApply queue
 * it under that command's strategy. It then forwards the call to every attached view and calls
 * afterApply. Init is kept under AddToEndSingleStrategy, and progress follows the TAG_PROGRESS tag
 * strategy. The phone, connection error, logout and error commands are one-execution and leave the
 * queue once views have run them.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `InsuranceEventView$$State` : MvpViewState<InsuranceEventView>(),
    InsuranceEventView {

    override fun init(poliseName: String?, poliseNumber: String?, poliseDateValidity: String?) {

        val command = InitCommand(poliseName, poliseNumber, poliseDateValidity)

        // Queuing happens before the view check, so the policy details also reach a view that
        // attaches only after init was called; AddToEndSingleStrategy keeps just the latest call.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views)
            view.init(poliseName, poliseNumber, poliseDateValidity)
        viewCommands.afterApply(command)
    }

    override fun initPhone(phoneNumber: String?) {

        val command = InitPhoneCommand(phoneNumber)

        // initPhone is one-execution: with no view attached it stays queued, since afterApply is
        // never reached, and runs on the next attached view, after which it is removed.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views)
            view.initPhone(phoneNumber)
        viewCommands.afterApply(command)
    }

    /**
     * Declared in AppView rather than InsuranceEventView itself; the command is one-execution, so
     * the connection error is requested once and not again when the view reattaches.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {

        val command = ShowConnectionErrorCommand(mode)

        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views)
            view.showConnectionError(mode)
        viewCommands.afterApply(command)
    }

    /**
     * Also from AppView; queued as one-execution, so a logout requested with no view attached runs
     * when a view next attaches and is then removed.
     */
    override fun logout() {

        val command = LogoutCommand()

        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views)
            view.logout()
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
     * The String overload of showError; ShowErrorCommand handles the ResponseInfo overload, and
     * both are one-execution under the "showError" tag.
     */
    inner class ShowError1Command internal constructor(val message: String?) :
        ViewCommand<InsuranceEventView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InsuranceEventView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand internal constructor(val info: ResponseInfo<*>) :
        ViewCommand<InsuranceEventView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InsuranceEventView) {
            view.showError(info)
        }
    }

    /**
     * Dismiss and show progress share the TAG_PROGRESS tag and strategy, so the by-tag strategy
     * handles them as one group in the queue.
     */
    inner class DismissProgressCommand internal constructor() :
        ViewCommand<InsuranceEventView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InsuranceEventView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand internal constructor(val mode: ProgressMode) :
        ViewCommand<InsuranceEventView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InsuranceEventView) {
            view.showProgress(mode)
        }
    }

    inner class LogoutCommand internal constructor() : ViewCommand<InsuranceEventView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InsuranceEventView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand internal constructor(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<InsuranceEventView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InsuranceEventView) {
            view.showConnectionError(mode)
        }
    }

    inner class InitPhoneCommand internal constructor(val phoneNumber: String?) :
        ViewCommand<InsuranceEventView>("initPhone", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InsuranceEventView) {
            view.initPhone(phoneNumber)
        }
    }

    /**
     * Carries all three nullable policy fields; a null field is passed through unchanged, so the
     * view decides how to show a missing value.
     */
    inner class InitCommand internal constructor(val poliseName: String?, val poliseNumber: String?, val poliseDateValidity: String?) :
        ViewCommand<InsuranceEventView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InsuranceEventView) {
            view.init(poliseName, poliseNumber, poliseDateValidity)
        }
    }
}
