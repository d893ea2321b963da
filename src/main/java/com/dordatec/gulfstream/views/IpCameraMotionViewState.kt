/*
 * Records every IpCameraMotionView call so that views attached later still get the right state.
 * Each override wraps its arguments in a command and registers it with viewCommands. If any view
 * is attached, it calls each view and then reports the run through afterApply. The inner command
 * classes carry the tag and strategy that decide which recorded commands are kept for replay.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraMotionView$$State` : MvpViewState<IpCameraMotionView>(), IpCameraMotionView {
    /**
     * When no view is attached, the early return skips afterApply, so the recorded command stays
     * queued and is applied once a view attaches.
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
     * Records a DismissProgressCommand under the same TAG_PROGRESS tag as showProgress, so the
     * strategy sees show and dismiss under one key.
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
     * beforeApply must run before the view check, or an error raised while no view is attached
     * would be lost.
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
     * This nullable-message overload builds ShowError1Command, and both showError overloads record
     * under the tag "showError".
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
     * AddToEndSingle drops earlier InitCommand entries, so init(A) then init(B) while detached
     * leaves only B, and a view attaching later gets init(B) once.
     */
    override fun init(model: IpCameraMotionViewModel) {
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
     * One-execution strategy: after the message reaches the views it is removed, so reattaching
     * does not show it again.
     */
    inner class ShowError1Command(@JvmField val message: String?) :
        ViewCommand<IpCameraMotionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraMotionView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>) :
        ViewCommand<IpCameraMotionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpCameraMotionView) {
            view.showError(response)
        }
    }

    /**
     * Carries no data, and its TAG_PROGRESS tag matches ShowProgressCommand, so both commands
     * reach AddToEndSingleByTagStateStrategy under one tag.
     */
    inner class DismissProgressCommand :
        ViewCommand<IpCameraMotionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraMotionView) {
            view.dismissProgress()
        }
    }

    /**
     * Stores the requested ProgressMode so a replay shows the same kind of progress.
     */
    inner class ShowProgressCommand(@JvmField val mode: ProgressMode) :
        ViewCommand<IpCameraMotionView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpCameraMotionView) {
            view.showProgress(mode)
        }
    }

    /**
     * Holds the model so a view that attaches later is initialised with the same instance.
     */
    inner class InitCommand(@JvmField val model: IpCameraMotionViewModel) :
        ViewCommand<IpCameraMotionView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IpCameraMotionView) {
            view.init(model)
        }

    }
}
