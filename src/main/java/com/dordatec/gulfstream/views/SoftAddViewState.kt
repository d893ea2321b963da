/*
 * Wraps every SoftAddView call in a ViewCommand, hands it to the command queue, then invokes the
 * same method on each attached view. The queue uses each command's strategy to decide what
 * survives. One-execution commands are dropped once applied, the error-state command keeps only
 * its latest value, and the two progress commands share one tag. A presenter can therefore call
 * these methods while no view is attached, and the queued commands are applied when a view
 * attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.lorreno.opensdk.media.DeviceInitInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each view call as a command and forwards it to all attached views.
class `SoftAddView$$State` : MvpViewState<SoftAddView>(), SoftAddView {

    override fun connectToWifi() {
        val command = ConnectToWifiCommand()
        // The command is queued before the attach check, so a call made while no view is attached
        // is not lost.
        viewCommands.beforeApply(command)

        // Returns without afterApply, which leaves the command in the queue; a one-execution
        // command is then applied once to the next view that attaches and removed.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.connectToWifi()
        }

        // Lets the strategy finish its bookkeeping; for the one-execution strategy this removes
        // the command just applied, so a later reattach does not call connectToWifi again.
        viewCommands.afterApply(command)
    }

    override fun updateErrorState(active: Boolean) {
        // Under AddToEndSingle the queue keeps only the newest command of this tag, so after
        // updateErrorState(true) then updateErrorState(false), a reattached view receives only
        // false.
        val command = UpdateErrorStateCommand(active)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateErrorState(active)
        }

        viewCommands.afterApply(command)
    }

    override fun nextStep(initInfo: DeviceInitInfo) {
        val command = NextStepCommand(initInfo)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.nextStep(initInfo)
        }

        viewCommands.afterApply(command)
    }

    override fun showCriticalError(msg: String) {
        val command = ShowCriticalErrorCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCriticalError(msg)
        }

        viewCommands.afterApply(command)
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

    override fun showError(msg: String?) {
        // The String overload gets its own command class so it is not confused with the
        // ResponseInfo overload, though both use the tag showError.
        val command = ShowError1Command(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(msg)
        }

        viewCommands.afterApply(command)
    }

    inner class ConnectToWifiCommand
        : ViewCommand<SoftAddView>("connectToWifi", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.connectToWifi()
        }
    }

    inner class UpdateErrorStateCommand(@JvmField val active: Boolean)
        : ViewCommand<SoftAddView>("updateErrorState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.updateErrorState(active)
        }
    }

    inner class NextStepCommand(@JvmField val initInfo: DeviceInitInfo)
        : ViewCommand<SoftAddView>("nextStep", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.nextStep(initInfo)
        }
    }

    inner class ShowCriticalErrorCommand(@JvmField val msg: String)
        : ViewCommand<SoftAddView>("showCriticalError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.showCriticalError(msg)
        }
    }

    /**
     * Shares the tag TAG_PROGRESS with DismissProgressCommand and uses the same tag-based
     * strategy, so the two are keyed together instead of by method name.
     */
    inner class ShowProgressCommand(@JvmField val mode: ProgressMode)
        : ViewCommand<SoftAddView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand
        : ViewCommand<SoftAddView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>)
        : ViewCommand<SoftAddView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.showError(response)
        }
    }

    /**
     * The field is named message while the view method's parameter is msg; apply passes it through
     * unchanged, null included.
     */
    inner class ShowError1Command(@JvmField val message: String?)
        : ViewCommand<SoftAddView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SoftAddView) {
            view.showError(message)
        }
    }
}
