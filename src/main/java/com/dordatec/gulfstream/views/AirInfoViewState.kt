/*
 * Sits between presenters and AirInfoView in Moxy. Every call becomes a ViewCommand that is logged
 * through viewCommands, forwarded to all attached views and then confirmed with afterApply. If no
 * view is attached, the call ends after logging and the command waits in the queue as its strategy
 * allows. Unlike the agreements state, this class has no reveal command; init, progress and the
 * two showError overloads make up its methods.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AirInfoView$$State` : MvpViewState<AirInfoView>(), AirInfoView {

    /**
     * The override names its parameter model while the interface uses viewModel; overrides match
     * by type, so this compiles, and a named-argument call uses the name declared by the type it
     * goes through.
     */
    override fun init(model: AirQualitySensorViewModel) {
        val command = InitCommand(model)
        // The command is logged first so that an init from the presenter also reaches views that
        // attach later; a second init before attach replaces the first under
        // AddToEndSingleStrategy.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
    }

    inner class InitCommand(val model: AirQualitySensorViewModel) : ViewCommand<AirInfoView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AirInfoView) =  view.init(model)
    }

    override fun showProgress(mode: ProgressMode){
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AirInfoView in this.views){
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Progress commands are keyed by TAG_PROGRESS rather than by their method names, and they use
     * the tag-based strategy from com.briletec.mvp.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<AirInfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AirInfoView) {
            view.showProgress(mode)
        }
    }

    override fun dismissProgress(){
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AirInfoView in this.views){
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand : ViewCommand<AirInfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AirInfoView) {
            view.dismissProgress()
        }
    }

    override fun showError(info: ResponseInfo<*>){
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AirInfoView in this.views){
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each error goes to the next attached view once and is then removed in afterApply, so a later
     * reattach does not show it again.
     */
    inner class ShowErrorCommand(val info : ResponseInfo<*>) : ViewCommand<AirInfoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AirInfoView) {
            view.showError(info)
        }
    }

    override fun showError(message: String?){
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AirInfoView in this.views){
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Has the same command name and strategy as ShowErrorCommand; only the class and the nullable
     * String payload differ.
     */
    inner class ShowError1Command(val message : String?) : ViewCommand<AirInfoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AirInfoView) {
            view.showError(message)
        }
    }
}
