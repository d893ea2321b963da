/*
 * Moxy view state for IpCameraChangePassView. Presenter calls arrive here, are queued as commands,
 * and are then forwarded to each attached view. The queue lets a view that attaches later catch
 * up. init replays only the newest IpCameraChangePassModel. exit, logout, connection errors and
 * errors are delivered exactly once, even if that delivery waits for a view. The progress pair
 * shares TAG_PROGRESS. Each method must call beforeApply before the view check and afterApply only
 * after delivery. Otherwise one-shot commands either vanish while detached or repeat on reattach.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraChangePassView$$State` : MvpViewState<IpCameraChangePassView>(), IpCameraChangePassView {

    override fun init(model: IpCameraChangePassModel) {
        val command = InitCommand(model)
        // Queuing comes before the view check, so a detached screen still records the call.
        viewCommands.beforeApply(command)

        // Returning early skips afterApply. A one-shot command therefore stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return

        views.forEach { it.init(model) }
        // Runs only after a real delivery. Under the one-shot strategy this is what removes the
        // command from the queue.
        viewCommands.afterApply(command)
    }

    /**
     * A one-shot command. Called while detached, it waits and then runs once on the next attach.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.exit() }
        viewCommands.afterApply(command)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showConnectionError(mode) }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.logout() }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(mode) }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.dismissProgress() }
        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(response) }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(message) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy replaces any queued InitCommand with this one, so a reattach shows
     * only the last model passed to init.
     */
    inner class InitCommand(val model: IpCameraChangePassModel) :
        ViewCommand<IpCameraChangePassView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraChangePassView) {
            view.init(model)
        }
    }

    /**
     * Marked as one-shot so that a view recreated after exit is not told to exit again.
     */
    inner class ExitCommand :
        ViewCommand<IpCameraChangePassView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraChangePassView) {
            view.exit()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraChangePassView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraChangePassView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<IpCameraChangePassView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraChangePassView) {
            view.logout()
        }
    }

    /**
     * The tag TAG_PROGRESS, not the method name, is what this command shares with
     * DismissProgressCommand under the same strategy class.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraChangePassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraChangePassView) {
            view.showProgress(mode)
        }
    }

    /**
     * Paired with ShowProgressCommand through the shared tag, so both go through one tag-keyed
     * slot in the queue.
     */
    inner class DismissProgressCommand :
        ViewCommand<IpCameraChangePassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraChangePassView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<IpCameraChangePassView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraChangePassView) {
            view.showError(response)
        }
    }

    /**
     * Carries the String overload of showError with the same tag as ShowErrorCommand. The message
     * may be null.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraChangePassView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraChangePassView) {
            view.showError(message)
        }
    }
}
