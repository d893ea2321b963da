/*
 * Sits between the presenter and NotifInstructionView: each call becomes a Moxy ViewCommand that
 * viewCommands queues and that is forwarded to any attached views. Every method uses the same
 * order: beforeApply first, so the queue reflects the command even when nothing is attached, then
 * the hasNotView early return, then delivery to each view, then afterApply. submitList is
 * replayable and keeps only the latest list. Connection errors, logout and error messages are
 * one-execution, and the two progress commands share the TAG_PROGRESS tag.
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

class `NotifInstructionView$$State` : MvpViewState<NotifInstructionView>(), NotifInstructionView {
    override fun submitList(items: ArrayList<Any>) {
        val command = SubmitListCommand(items)
        // With AddToEndSingleStrategy, any earlier SubmitListCommand is dropped here, so only the
        // newest list is replayed.
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            // Attached views receive the call directly; the command object matters only to the
            // queue.
            view.submitList(items)
        }
        // afterApply keeps an add-to-end-single command, so a view attaching later still receives
        // this list.
        this.viewCommands.afterApply(command)
    }

    /**
     * One-execution call: with no view attached it waits in the queue, is delivered once to the
     * next view that attaches, and is then removed.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.showConnectionError(mode)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Example: logout() called while the screen is detached is delivered once on re-attach, and
     * not again on any later attach.
     */
    override fun logout() {
        val command = LogoutCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.logout()
        }
        this.viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.showProgress(mode)
        }
        this.viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.dismissProgress()
        }
        this.viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.showError(response)
        }
        this.viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.showError(message)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Stores a reference to the caller's ArrayList rather than a copy, so a replaying view sees
     * the list as it stands at replay time.
     */
    inner class SubmitListCommand(val items: ArrayList<Any>) :
        ViewCommand<NotifInstructionView>("submitList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.submitList(items)
        }
    }

    /**
     * mode is stored so that a delayed delivery passes the same ConnectionErrorActivity.Mode the
     * presenter gave.
     */
    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<NotifInstructionView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<NotifInstructionView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.logout()
        }
    }

    /**
     * Tagged TAG_PROGRESS instead of with a method name, the same tag DismissProgressCommand uses.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<NotifInstructionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<NotifInstructionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<NotifInstructionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.showError(response)
        }
    }

    /**
     * Carries the String overload of showError; it and ShowErrorCommand both use the tag
     * "showError", and a null message reaches the view unchanged.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<NotifInstructionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifInstructionView) {
            view.showError(message)
        }
    }
}
