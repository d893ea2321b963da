/*
 * Moxy view state for IpCameraModelSelectionView. It has no logout or connection-error commands.
 * Calls are queued as commands and then forwarded to each attached view. init replays only the
 * newest selection view model, errors are delivered once, and progress show and dismiss share
 * TAG_PROGRESS. Every method queues before checking for views and calls afterApply only after
 * delivery.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraModelSelectionView$$State` : MvpViewState<IpCameraModelSelectionView>(), IpCameraModelSelectionView {

    override fun init(model: IpCameraModelSelectionViewModel) {
        val command = InitCommand(model)
        // Queued before the check, so a selection model sent while detached is shown when a view
        // attaches.
        viewCommands.beforeApply(command)

        // No attached view: the command stays queued, and one-shot errors wait for their single
        // delivery.
        if (hasNotView()) return

        views.forEach { it.init(model) }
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
     * AddToEndSingleStrategy removes any earlier InitCommand, so a reattach receives just the
     * latest selection model.
     */
    inner class InitCommand(val model: IpCameraModelSelectionViewModel) :
        ViewCommand<IpCameraModelSelectionView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraModelSelectionView) {
            view.init(model)
        }
    }

    /**
     * Shares the tag TAG_PROGRESS and strategy class with DismissProgressCommand, so both progress
     * calls are keyed by that tag.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraModelSelectionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraModelSelectionView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<IpCameraModelSelectionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraModelSelectionView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<IpCameraModelSelectionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraModelSelectionView) {
            view.showError(response)
        }
    }

    /**
     * The String overload of showError. It uses the same showError tag as ShowErrorCommand, and a
     * null message is passed through unchanged.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraModelSelectionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraModelSelectionView) {
            view.showError(message)
        }
    }
}
