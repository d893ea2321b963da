/*
 * Records each AlarmSoundView call as a ViewCommand and replays it to the attached views, so a
 * presenter can drive the screen before a view exists or after it is recreated. Every method
 * follows the same order: beforeApply stores the command, the method stops if no view is attached,
 * otherwise each view gets the call, and afterApply lets the strategy finish with it. Only init is
 * declared on AlarmSoundView itself; the progress and error commands implement members inherited
 * from BaseView.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AlarmSoundView$$State` : MvpViewState<AlarmSoundView>(), AlarmSoundView {

    override fun init(model: AlarmSoundViewModel) {
        val command = InitCommand(model)
        // If beforeApply came after the attached check, a call made while detached would be lost
        // instead of being replayed.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // views holds every attached view, so each of several attached views receives the same
        // model.
        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy, init(x) followed by init(y) while detached leaves one
     * InitCommand holding y, and that is all a new view receives.
     */
    inner class InitCommand(val model: AlarmSoundViewModel) : ViewCommand<AlarmSoundView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AlarmSoundView) =  view.init(model)
    }

    override fun showProgress(mode: ProgressMode){
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AlarmSoundView in this.views){
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<AlarmSoundView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AlarmSoundView) {
            view.showProgress(mode)
        }
    }

    /**
     * Dismissing while detached still passes its command to beforeApply under TAG_PROGRESS, and
     * the tag-based strategy decides what a later view receives.
     */
    override fun dismissProgress(){
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AlarmSoundView in this.views){
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand : ViewCommand<AlarmSoundView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AlarmSoundView) {
            view.dismissProgress()
        }
    }

    override fun showError(info: ResponseInfo<*>){
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AlarmSoundView in this.views){
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-time strategy: a detached error is queued and delivered once on attach, then dropped in
     * afterApply.
     */
    inner class ShowErrorCommand(val info : ResponseInfo<*>) : ViewCommand<AlarmSoundView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AlarmSoundView) {
            view.showError(info)
        }
    }

    override fun showError(message: String?){
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AlarmSoundView in this.views){
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Shares the command name showError with ShowErrorCommand; only the class and the String?
     * payload differ.
     */
    inner class ShowError1Command(val message : String?) : ViewCommand<AlarmSoundView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AlarmSoundView) {
            view.showError(message)
        }
    }
}
