/*
 * Moxy view state for IpCameraBannerView. Every call becomes a command that is queued before it
 * reaches any attached view, so calls made while the screen is detached are not lost. init is
 * stored so that only the newest PromoModel replays on each attach. exit, errors, logout and
 * connection errors are one-shot: each stays queued until one delivery happens, then leaves.
 * Progress show and dismiss share the TAG_PROGRESS tag. The order of beforeApply, the view check,
 * forEach and afterApply is the same in every method, and changing it changes what survives a
 * reattach.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraBannerView$$State` : MvpViewState<IpCameraBannerView>(), IpCameraBannerView {

    override fun init(model: PromoModel) {
        val command = InitCommand(model)
        // beforeApply applies the strategy of InitCommand, replacing any older init in the queue
        // with this model.
        viewCommands.beforeApply(command)

        // With no view attached, the command waits in the queue. The missing afterApply is what
        // keeps one-shot commands pending for the next view.
        if (hasNotView()) return

        views.forEach { it.init(model) }
        // Called only after every attached view has run the method. For one-shot commands this
        // removes them from the queue.
        viewCommands.afterApply(command)
    }

    override fun exit() {
        // If exit is called while the screen is detached, it stays queued and runs as soon as a
        // view attaches.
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
     * Uses AddToEndSingleStrategy: each new init removes the earlier InitCommand, so the queue
     * never holds two banners.
     */
    inner class InitCommand(val model: PromoModel) :
        ViewCommand<IpCameraBannerView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.init(model)
        }
    }

    /**
     * Uses OneExecutionStateStrategy: after one delivery, afterApply removes it, so a recreated
     * view does not exit again.
     */
    inner class ExitCommand :
        ViewCommand<IpCameraBannerView>("exit", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.exit()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpCameraBannerView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.showConnectionError(mode)
        }
    }

    inner class LogoutCommand :
        ViewCommand<IpCameraBannerView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.logout()
        }
    }

    /**
     * The TAG_PROGRESS tag is shared with DismissProgressCommand, so the tag-based strategy
     * handles both calls under one key instead of the method name.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpCameraBannerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<IpCameraBannerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<IpCameraBannerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.showError(response)
        }
    }

    /**
     * Handles the String overload of showError. It reuses the showError tag and passes a null
     * message on unchanged.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpCameraBannerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraBannerView) {
            view.showError(message)
        }
    }
}
