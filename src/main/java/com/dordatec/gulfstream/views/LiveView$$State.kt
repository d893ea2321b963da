/*
 * Records each call a presenter makes on the live-stream screen and forwards it to every attached
 * view, so that a screen which is recreated can be rebuilt. Each method in the state class wraps
 * its arguments in a command object and hands it to the Moxy command queue. It then calls the same
 * method on each attached view and lets the queue finish with the command. The inner command
 * classes carry the arguments, a tag and a strategy type. The strategy decides whether a command
 * stays queued for replay, replaces an older one of its kind, or is dropped once it has run.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.videos.LiveSession
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Sits between the presenter and the real views: presenters call these methods instead of calling
 * a view directly, and the inherited views set and viewCommands queue hold the state shared by
 * every method below.
 */
open class `LiveView$$State` : MvpViewState<LiveView>(), LiveView {
    /**
     * Like every method below, this keeps a fixed order: queue the command, return early if no
     * view is attached, otherwise call each view and then report the command as applied.
     */
    override fun startStream(session: LiveSession) {
        val command: StartStreamCommand = StartStreamCommand(session)
        // The strategy sees the command before any view does, so a command sent while no view is
        // attached is still stored and can be replayed to a view that attaches later.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command like this one stays queued
        // until a view attaches. A stream start requested while no screen is shown therefore runs
        // once on the next attach instead of being lost.
        if(hasNotView()) return
        for (view in views) {
            view.startStream(session)
        }
        // For one-execution commands this removes the command from the queue after it has run, so
        // a view that attaches later will not start the same stream again.
        viewCommands.afterApply(command)
    }

    override fun stopStream() {
        val command: StopStreamCommand = StopStreamCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.stopStream()
        }
        viewCommands.afterApply(command)
    }

    override fun updateAddress(address: String) {
        val command: UpdateAddressCommand = UpdateAddressCommand(address)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.updateAddress(address)
        }
        viewCommands.afterApply(command)
    }

    override fun sosToAwaitState() {
        val command: SosToAwaitStateCommand = SosToAwaitStateCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.sosToAwaitState()
        }
        viewCommands.afterApply(command)
    }

    override fun sosToDoneState() {
        val command: SosToDoneStateCommand = SosToDoneStateCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.sosToDoneState()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The lock model may be null; the null is queued and forwarded unchanged, so the view decides
     * how an absent left lock is shown.
     */
    override fun updateLeftLock(model: SmartLock?) {
        val command: UpdateLeftLockCommand = UpdateLeftLockCommand(model)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.updateLeftLock(model)
        }
        viewCommands.afterApply(command)
    }

    override fun updateRightLock(model: SmartLock?) {
        val command: UpdateRightLockCommand = UpdateRightLockCommand(model)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.updateRightLock(model)
        }
        viewCommands.afterApply(command)
    }

    override fun updateLeftLockProgress(isInProgress: Boolean) {
        val command: UpdateLeftLockProgressCommand = UpdateLeftLockProgressCommand(isInProgress)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.updateLeftLockProgress(isInProgress)
        }
        viewCommands.afterApply(command)
    }

    override fun updateRightLockProgress(isInProgress: Boolean) {
        val command: UpdateRightLockProgressCommand = UpdateRightLockProgressCommand(isInProgress)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.updateRightLockProgress(isInProgress)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The spotlight state is a nullable Boolean with three cases (on, off and null), and all three
     * are passed through as given.
     */
    override fun updateSpotlight(isOn: Boolean?) {
        val command: UpdateSpotlightCommand = UpdateSpotlightCommand(isOn)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.updateSpotlight(isOn)
        }
        viewCommands.afterApply(command)
    }

    override fun showSosProgress() {
        val command: ShowSosProgressCommand = ShowSosProgressCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.showSosProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun dismissSosProgress() {
        val command: DismissSosProgressCommand = DismissSosProgressCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.dismissSosProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Exit and logout are one-execution, so leaving the screen happens once and is never replayed
     * to a view that attaches afterwards.
     */
    override fun exit() {
        val command: ExitCommand = ExitCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.exit()
        }
        viewCommands.afterApply(command)
    }

    override fun updateEventState() {
        val command: UpdateEventStateCommand = UpdateEventStateCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.updateEventState()
        }
        viewCommands.afterApply(command)
    }

    override fun showDanalockLogin(panelId: Int) {
        val command: ShowDanalockLoginCommand = ShowDanalockLoginCommand(panelId)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.showDanalockLogin(panelId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag LOCKS_PROGRESS_TAG and its strategy with dismissLocksProgress, so the queue
     * handles the pair under one key; the count is forwarded unchanged.
     */
    override fun showLocksProgress(count: Int) {
        val command: ShowLocksProgressCommand = ShowLocksProgressCommand(count)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.showLocksProgress(count)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissLocksProgress() {
        val command: DismissLocksProgressCommand = DismissLocksProgressCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.dismissLocksProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun invalidateOptionMenu() {
        val command: InvalidateOptionMenuCommand = InvalidateOptionMenuCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.invalidateOptionMenu()
        }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command: ShowConnectionErrorCommand = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command: LogoutCommand = LogoutCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.logout()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Uses the tag TAG_PROGRESS, which only dismissProgress shares, while the lock progress pair
     * uses a separate tag, so the general spinner and the lock spinner are kept apart in the
     * queue.
     */
    override fun showProgress(mode: ProgressMode) {
        val command: ShowProgressCommand = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command: DismissProgressCommand = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command: ShowErrorCommand = ShowErrorCommand(response)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.showError(response)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload of showError takes a plain message and needs its own command class,
     * ShowError1Command, because ShowErrorCommand already stands for the overload that takes a
     * response.
     */
    override fun showError(message: String?) {
        val command: ShowError1Command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if(hasNotView()) return
        for (view in views) {
            view.showError(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both showError command classes carry the tag "showError" under the one-execution strategy,
     * so each error is shown once and is not shown again when the screen is rebuilt.
     */
    inner class ShowError1Command(
    val message: String?) : ViewCommand<LiveView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showError(message)
        }
    }

    /**
     * Performs the dismiss half of the general progress pair; its tag matches ShowProgressCommand
     * below, so both are queued under one tag.
     */
    inner class DismissProgressCommand : ViewCommand<LiveView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.dismissProgress()
        }
    }

    inner class ShowProgressCommand(
    val mode: ProgressMode) : ViewCommand<LiveView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showProgress(mode)
        }
    }

    inner class ShowErrorCommand(
    val response: ResponseInfo<*>) : ViewCommand<LiveView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showError(response)
        }
    }

    inner class LogoutCommand : ViewCommand<LiveView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(
    val mode: ConnectionErrorActivity.Mode) : ViewCommand<LiveView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showConnectionError(mode)
        }
    }

    inner class InvalidateOptionMenuCommand : ViewCommand<LiveView>("invalidateOptionMenu", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.invalidateOptionMenu()
        }
    }

    /**
     * Dismisses lock progress; the tag string equals the private constant in LiveView that the
     * annotation there names, so this command and the interface agree.
     */
    inner class DismissLocksProgressCommand : ViewCommand<LiveView>("LOCKS_PROGRESS_TAG", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.dismissLocksProgress()
        }
    }

    inner class ShowLocksProgressCommand(
    val count: Int) : ViewCommand<LiveView>("LOCKS_PROGRESS_TAG", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showLocksProgress(count)
        }
    }

    inner class ShowDanalockLoginCommand(
    val panelId: Int) : ViewCommand<LiveView>("showDanalockLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showDanalockLogin(panelId)
        }
    }

    inner class UpdateEventStateCommand : ViewCommand<LiveView>("updateEventState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateEventState()
        }
    }

    inner class ExitCommand : ViewCommand<LiveView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.exit()
        }
    }

    inner class DismissSosProgressCommand : ViewCommand<LiveView>("dismissSosProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.dismissSosProgress()
        }
    }

    inner class ShowSosProgressCommand : ViewCommand<LiveView>("showSosProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.showSosProgress()
        }
    }

    /**
     * Add-to-end-single removes any earlier command of this class before queuing, so after
     * updateSpotlight(true) and then updateSpotlight(false) with no view attached, only false is
     * replayed when a view attaches.
     */
    inner class UpdateSpotlightCommand(
    val isOn: Boolean?) : ViewCommand<LiveView>("updateSpotlight", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateSpotlight(isOn)
        }
    }

    inner class UpdateRightLockProgressCommand(
    val isInProgress: Boolean) : ViewCommand<LiveView>("updateRightLockProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateRightLockProgress(isInProgress)
        }
    }

    inner class UpdateLeftLockProgressCommand(
    val isInProgress: Boolean) : ViewCommand<LiveView>("updateLeftLockProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateLeftLockProgress(isInProgress)
        }
    }

    /**
     * The left and right lock updates have separate classes, so each side keeps its own latest
     * model, and a right lock update does not remove a queued left lock update.
     */
    inner class UpdateRightLockCommand(
    val model: SmartLock?) : ViewCommand<LiveView>("updateRightLock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateRightLock(model)
        }
    }

    inner class UpdateLeftLockCommand(
    val model: SmartLock?) : ViewCommand<LiveView>("updateLeftLock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateLeftLock(model)
        }
    }

    inner class SosToDoneStateCommand : ViewCommand<LiveView>("sosToDoneState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.sosToDoneState()
        }
    }

    /**
     * SOS state changes are one-execution, so replay never moves a view that attaches after the
     * change into the await or done state.
     */
    inner class SosToAwaitStateCommand : ViewCommand<LiveView>("sosToAwaitState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.sosToAwaitState()
        }
    }

    /**
     * The address is kept as the latest add-to-end-single entry, so a recreated view gets only the
     * most recent address and none of the older ones.
     */
    inner class UpdateAddressCommand(
    val address: String) : ViewCommand<LiveView>("updateAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.updateAddress(address)
        }
    }

    /**
     * This is one-execution like startStream, so stop and start are each delivered once, in the
     * order they were called, rather than replayed on a later attach.
     */
    inner class StopStreamCommand : ViewCommand<LiveView>("stopStream", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.stopStream()
        }
    }

    inner class StartStreamCommand(
    val session: LiveSession) : ViewCommand<LiveView>("startStream", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LiveView) {
            view.startStream(session)
        }
    }
}
