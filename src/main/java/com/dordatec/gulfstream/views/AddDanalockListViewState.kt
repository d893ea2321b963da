/*
 * Queues and forwards the commands of AddDanalockListView, as Moxy view states do. Each method
 * wraps its arguments in an inner ViewCommand and passes it to viewCommands.beforeApply, where the
 * command's strategy records it. The method then calls the same method on every attached view and
 * finally calls viewCommands.afterApply. When no view is attached, the method returns after
 * beforeApply, so the command stays queued and its apply method replays it once a view attaches.
 * Each command's name and strategy class must match the annotations on the interface, or the
 * replay behaviour will differ from what the interface declares.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * views holds the attached views, and viewCommands holds the queue that is replayed to newly
 * attached views; both are inherited from MvpViewState.
 */
class `AddDanalockListView$$State` : MvpViewState<AddDanalockListView>(), AddDanalockListView {

    /**
     * beforeApply must run before the views are called so that the strategy can replace an older
     * queued UpdateScreenCommand with this one.
     */
    override fun updateScreen(data: Array<SmartLock>?, isSuccess: Boolean) {
        val command = UpdateScreenCommand(data, isSuccess)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-execution command remains queued and is
        // delivered to the next view that attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateScreen(data, isSuccess)
        }

        // For OneExecutionStateStrategy commands, afterApply removes the command from the queue
        // once it has run, so it is not replayed later.
        viewCommands.afterApply(command)
    }

    override fun showObjectsScreen() {
        val command = ShowObjectsScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showObjectsScreen()
        }

        viewCommands.afterApply(command)
    }

    override fun handleAgreementsAndCheckTerminates(agreements: Agreements) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the array reference it was given, which may be null. For example, after
     * updateScreen(a, true) and then updateScreen(null, false) while detached, only the second
     * call is replayed.
     */
    inner class UpdateScreenCommand(
            val data: Array<SmartLock>?,
            val isSuccess: Boolean) : ViewCommand<AddDanalockListView>("updateScreen", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.updateScreen(data, isSuccess)
        }

    }

    /**
     * Has no arguments. With OneExecutionStateStrategy it runs once, either immediately or on the
     * next attach, and is then dropped.
     */
    inner class ShowObjectsScreenCommand()
        : ViewCommand<AddDanalockListView>("showObjectsScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showObjectsScreen()
        }

    }

    /**
     * Keeps the Agreements object so that a view attaching later still receives it once.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: Agreements)
        : ViewCommand<AddDanalockListView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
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

    /**
     * Its name is "TAG_PROGRESS" rather than the method name, which matches the tag declared on
     * the interface.
     */
    inner class ShowProgressCommand(val mode: ProgressMode)
        : ViewCommand<AddDanalockListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showProgress(mode)
        }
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

    /**
     * Uses the same name and strategy as ShowProgressCommand, so show and dismiss are handled
     * under a single tag by AddToEndSingleByTagStateStrategy.
     */
    inner class DismissProgressCommand()
        : ViewCommand<AddDanalockListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.dismissProgress()
        }
    }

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
     * Both error commands use the name "showError" and the default one-execution strategy, so
     * neither is replayed after it has been delivered.
     */
    inner class ShowErrorCommand(val response: ResponseInfo<*>)
        : ViewCommand<AddDanalockListView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showError(response)
        }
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
     * The "1" suffix separates this command for the String? overload from ShowErrorCommand; the
     * message may be null and is passed on unchanged.
     */
    inner class ShowError1Command(val message: String?)
        : ViewCommand<AddDanalockListView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AddDanalockListView) {
            view.showError(message)
        }
    }

}
