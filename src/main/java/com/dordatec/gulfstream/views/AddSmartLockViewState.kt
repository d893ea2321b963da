/*
 * Relays AddSmartLockView calls from a presenter to the attached views and records them in the
 * inherited viewCommands queue, so a view that attaches later is brought up to date. Every
 * override records the command first, returns early when no view is attached, forwards the call to
 * each view, and lets the strategy clean up in afterApply. The updateScreen command survives
 * delivery and is replayed on reattach, while the list-screen navigation and error commands are
 * removed after one run.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddSmartLockView$$State` : MvpViewState<AddSmartLockView>(), AddSmartLockView {

    override fun showDanalockListScreen() {
        val command = ShowDanalockListScreenCommand()
        // A navigation request made while no view is attached stays queued here and runs once when
        // a view attaches. After delivery, afterApply removes it so it is not repeated.
        viewCommands.beforeApply(command)

        // Skipping afterApply on this path keeps one-execution commands queued until a view
        // exists.
        if (hasNotView()) return

        for (view in views) {
            view.showDanalockListScreen()
        }

        viewCommands.afterApply(command)
    }

    override fun updateScreen() {
        val command = UpdateScreenCommand()
        // Repeated updateScreen calls do not pile up: the strategy drops any older
        // UpdateScreenCommand before appending, so three calls leave one queued entry.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateScreen()
        }

        viewCommands.afterApply(command)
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

    override fun dismissProgress() {
        // Dismissing uses its own command class but the same "TAG_PROGRESS" tag as
        // ShowProgressCommand, which leaves how the two interact to
        // AddToEndSingleByTagStateStrategy.
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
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

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<AddSmartLockView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<AddSmartLockView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) {
            view.showError(info)
        }
    }

    inner class DismissProgressCommand : ViewCommand<AddSmartLockView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<AddSmartLockView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) {
            view.showProgress(mode)
        }
    }

    inner class UpdateScreenCommand : ViewCommand<AddSmartLockView>("updateScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddSmartLockView) {
            view.updateScreen()
        }
    }

    inner class ShowDanalockListScreenCommand : ViewCommand<AddSmartLockView>("showDanalockListScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddSmartLockView) {
            view.showDanalockListScreen()
        }
    }

}
