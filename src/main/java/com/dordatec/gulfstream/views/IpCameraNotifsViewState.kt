/*
 * Queues each IpCameraNotifsView call as a command so that screens attaching after the call still
 * receive it. Every override builds its command and passes it to viewCommands.beforeApply. It then
 * returns early if no view is attached, or else forwards the call to every attached view and calls
 * afterApply. The strategy class named in each inner command decides which queued entries outlive
 * their first delivery.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraNotifsView$$State` : MvpViewState<IpCameraNotifsView>(), IpCameraNotifsView {

    /**
     * Records the command before the attachment check, so progress requested while detached is
     * replayed on attach, because afterApply is not reached.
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

    /**
     * Uses the shared TAG_PROGRESS tag, so this dismiss and earlier show commands are handled
     * together by the tag-based strategy.
     */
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

    /**
     * The ResponseInfo overload is queued as ShowErrorCommand, and it reaches views only once.
     */
    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(response)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Null messages are accepted and passed to views unchanged, because the command field is
     * nullable.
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
     * Only the newest model survives in the queue, so a reattached view is not initialised with a
     * stale one.
     */
    override fun init(model: IpCameraNotifsViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.init(model)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag "showError" with ShowErrorCommand and differs only in carrying a nullable
     * String.
     */
    inner class ShowError1Command(@JvmField val message: String?) :
        ViewCommand<IpCameraNotifsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.showError(message)
        }
    }

    /**
     * Under OneExecutionStateStrategy the command is dropped after afterApply, so a screen
     * recreated later does not show the error again.
     */
    inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>) :
        ViewCommand<IpCameraNotifsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.showError(response)
        }
    }

    /**
     * Has no fields, since hiding progress needs no arguments, and its tag equals
     * ShowProgressCommand's.
     */
    inner class DismissProgressCommand :
        ViewCommand<IpCameraNotifsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.dismissProgress()
        }
    }

    /**
     * The mode field is kept so that replaying the command restores the same ProgressMode.
     */
    inner class ShowProgressCommand(@JvmField val mode: ProgressMode) :
        ViewCommand<IpCameraNotifsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.showProgress(mode)
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier InitCommand before appending this one.
     */
    inner class InitCommand(@JvmField val model: IpCameraNotifsViewModel) :
        ViewCommand<IpCameraNotifsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraNotifsView) {
            view.init(model)
        }
    }
}
