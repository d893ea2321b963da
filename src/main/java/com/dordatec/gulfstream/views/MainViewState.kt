/*
 * Implements MainView as a Moxy view state. Every call is wrapped in a command, handed to the
 * command queue, forwarded to each attached view, and then reported back to the queue. The queue
 * follows the strategy named in each command's constructor. AddToEndSingle commands are kept so
 * they can be replayed to views that attach later. OneExecution commands reach a view once. The
 * methods inherited from AppView go through the same sequence. Each inner command class stores its
 * call's arguments, and its apply repeats the call on whichever view the queue hands it.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.QuickStatus
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.events.Events
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by this generated class name
open class `MainView$$State` : MvpViewState<MainView>(), MainView {

    /**
     * The command is built first so the queue can record the update even when no view is attached.
     * Under AddToEndSingle, any earlier InitEventsCommand is dropped and this one is appended.
     */
    override fun initEvents(events: Events?) {
        val command = InitEventsCommand(events)
        // This step must come before the view check; without it, a view that attaches later would
        // never receive this update.
        viewCommands.beforeApply(command)

        // With no view attached, this return also skips afterApply. The command therefore stays
        // queued and is applied when a view attaches.
        if (hasNotView()) {
            return
        }

        // Views are called directly with the same argument the command holds, not through
        // command.apply.
        views.forEach { view -> view.initEvents(events) }

        // This runs only after every attached view got the call. For OneExecution commands, this
        // is where the queue lets go of them.
        viewCommands.afterApply(command)
    }

    /**
     * Follows the same order as initEvents. Only the latest flag survives in the queue: after
     * calls with true and then false, a reattached view receives just false.
     */
    override fun updateArmStatusEnabled(enabled: Boolean) {
        val command = UpdateArmStatusEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateArmStatusEnabled(enabled) }

        viewCommands.afterApply(command)
    }

    override fun updateRefreshEnabled(enabled: Boolean) {
        val command = UpdateRefreshEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateRefreshEnabled(enabled) }

        viewCommands.afterApply(command)
    }

    /**
     * A null status is queued and forwarded as it is; nothing here checks it.
     */
    override fun updateArmStatus(status: QuickStatus?) {
        val command = UpdateArmStatusCommand(status)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateArmStatus(status) }

        viewCommands.afterApply(command)
    }

    /**
     * The command carries no data, so a replay only repeats the call.
     */
    override fun updateReportsBadge() {
        val command = UpdateReportsBadgeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateReportsBadge() }

        viewCommands.afterApply(command)
    }

    override fun updateOperationStatus() {
        val command = UpdateOperationStatusCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateOperationStatus() }

        viewCommands.afterApply(command)
    }

    /**
     * A null list is passed through unchanged. Only the most recent list is kept for replay.
     */
    override fun updateDevices(items: List<BaseDevice>?) {
        val command = UpdateDevicesCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateDevices(items) }

        viewCommands.afterApply(command)
    }

    override fun updateArmExists(exist: Boolean) {
        val command = UpdateArmExistsCommand(exist)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateArmExists(exist) }

        viewCommands.afterApply(command)
    }

    /**
     * The command's tag is the literal TAG_STATUS_PROGRESS. Renaming the constant in MainView
     * would leave this tag unchanged.
     */
    override fun playProgress() {
        val command = PlayProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.playProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * Shares playProgress's tag, and that tag is what the by-tag strategy receives for both
     * commands.
     */
    override fun stopProgress() {
        val command = StopProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.stopProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * One-shot. If no view is attached, the command waits in the queue, runs on the first attach,
     * and is then released.
     */
    override fun showRateDialogIfNeeded() {
        val command = ShowRateDialogIfNeededCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showRateDialogIfNeeded() }

        viewCommands.afterApply(command)
    }

    override fun updateBottomNavigation() {
        val command = UpdateBottomNavigationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateBottomNavigation() }

        viewCommands.afterApply(command)
    }

    override fun updateItems() {
        val command = UpdateItemsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.updateItems() }

        viewCommands.afterApply(command)
    }


    /**
     * Both strings may be null and are passed through unchanged.
     */
    override fun showAlert(title: String?, msg: String?) {
        val command = ShowAlertCommand(title, msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showAlert(title, msg) }

        viewCommands.afterApply(command)
    }

    /**
     * This and the methods below come from AppView rather than MainView, but they follow the same
     * queue-then-forward order.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showConnectionError(mode) }

        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.logout() }

        viewCommands.afterApply(command)
    }

    /**
     * showProgress and dismissProgress both use the tag TAG_PROGRESS. That is a different string
     * from TAG_STATUS_PROGRESS, so these two never share a tag with playProgress or stopProgress.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showProgress(mode) }

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.dismissProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * The ResponseInfo overload of showError. Its command keeps the info object with its wildcard
     * type.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showError(info) }

        viewCommands.afterApply(command)
    }

    /**
     * The String overload needs its own command class, hence ShowError1Command; both overloads
     * still pass the tag showError.
     */
    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.showError(s) }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the nullable message for the String overload. The tag is the same as
     * ShowErrorCommand's, so the tag alone does not tell the two overloads apart.
     */
    inner class ShowError1Command(
            @JvmField val message: String?
    ) : ViewCommand<MainView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(
            @JvmField val info: ResponseInfo<*>
    ) : ViewCommand<MainView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showError(info)
        }
    }

    /**
     * Has no fields; a replay simply calls dismissProgress again.
     */
    inner class DismissProgressCommand : ViewCommand<MainView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.dismissProgress()
        }
    }

    /**
     * Keeps the mode so a view that attaches later is shown progress in the same mode.
     */
    inner class ShowProgressCommand(
            @JvmField val mode: ProgressMode
    ) : ViewCommand<MainView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showProgress(mode)
        }
    }

    /**
     * One-shot, so a view that attaches after the logout call has run is not told to log out a
     * second time.
     */
    inner class LogoutCommand : ViewCommand<MainView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.logout()
        }
    }

    /**
     * Stores the mode chosen by the caller and passes it unchanged to the view.
     */
    inner class ShowConnectionErrorCommand(
            @JvmField val mode: ConnectionErrorActivity.Mode
    ) : ViewCommand<MainView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Holds title and message together so a queued alert is shown with both values from the
     * original call.
     */
    inner class ShowAlertCommand(
            @JvmField val title: String?,
            @JvmField val msg: String?
    ) : ViewCommand<MainView>("showAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showAlert(title, msg)
        }
    }

    /**
     * One-shot command with no data; it matches the inherited interface-level strategy.
     */
    inner class UpdateItemsCommand : ViewCommand<MainView>("updateItems", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateItems()
        }
    }

    inner class UpdateBottomNavigationCommand : ViewCommand<MainView>("updateBottomNavigation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateBottomNavigation()
        }
    }

    /**
     * One-shot, so the view runs its own check only once per call and not again on reattach.
     */
    inner class ShowRateDialogIfNeededCommand : ViewCommand<MainView>("showRateDialogIfNeeded", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showRateDialogIfNeeded()
        }
    }

    inner class StopProgressCommand : ViewCommand<MainView>("TAG_STATUS_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.stopProgress()
        }
    }

    /**
     * The tag string here duplicates MainView.TAG_STATUS_PROGRESS and must stay in step with
     * StopProgressCommand.
     */
    inner class PlayProgressCommand : ViewCommand<MainView>("TAG_STATUS_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.playProgress()
        }
    }

    /**
     * AddToEndSingle: queuing this command replaces an earlier UpdateArmExistsCommand, so a replay
     * shows only the last exist value.
     */
    inner class UpdateArmExistsCommand(
            @JvmField val exist: Boolean
    ) : ViewCommand<MainView>("updateArmExists", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateArmExists(exist)
        }
    }

    /**
     * Holds the possibly null list; apply gives it to the view exactly as it was received.
     */
    inner class UpdateDevicesCommand(
            @JvmField val items: List<BaseDevice>?
    ) : ViewCommand<MainView>("updateDevices", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateDevices(items)
        }
    }

    /**
     * Takes no data; when queued it replaces an earlier instance, so at most one is replayed.
     */
    inner class UpdateOperationStatusCommand : ViewCommand<MainView>("updateOperationStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateOperationStatus()
        }
    }

    inner class UpdateReportsBadgeCommand : ViewCommand<MainView>("updateReportsBadge", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateReportsBadge()
        }
    }

    /**
     * A null status is stored and replayed like any other value.
     */
    inner class UpdateArmStatusCommand(
            @JvmField val status: QuickStatus?
    ) : ViewCommand<MainView>("updateArmStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateArmStatus(status)
        }
    }

    inner class UpdateRefreshEnabledCommand(
            @JvmField val enabled: Boolean
    ) : ViewCommand<MainView>("updateRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateRefreshEnabled(enabled)
        }
    }

    /**
     * Uses a separate command class from UpdateRefreshEnabledCommand, so the two flags are
     * replaced independently in the queue.
     */
    inner class UpdateArmStatusEnabledCommand(
            @JvmField val enabled: Boolean
    ) : ViewCommand<MainView>("updateArmStatusEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateArmStatusEnabled(enabled)
        }
    }

    /**
     * apply is what the queue calls when replaying to a newly attached view, passing the stored
     * events, which may be null.
     */
    inner class InitEventsCommand(
            @JvmField val events: Events?
    ) : ViewCommand<MainView>("initEvents", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.initEvents(events)
        }
    }

}
