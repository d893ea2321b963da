/*
 * Queues AgreementsView calls and passes them on, so a presenter can make these calls whether or
 * not a view is attached. Each method wraps its arguments in a ViewCommand, passes it to
 * viewCommands.beforeApply, forwards the call to each attached view and then calls afterApply.
 * With no view attached it returns right after beforeApply, so the command waits for its strategy
 * to replay it on attach. Each command's strategy class matches the interface annotations: a new
 * init replaces earlier ones, reveal and errors run once, and progress uses a shared tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.AgreementsViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AgreementsView$$State` : MvpViewState<AgreementsView>(), AgreementsView {
    override fun playRevealAnim() {
        val command = PlayRevealAnimCommand()
        // beforeApply must come before the attached check so that the command is recorded even
        // when no view is there to receive it.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.playRevealAnim()
        }

        // afterApply runs only after delivery; for a one-time command this is where the strategy
        // drops it, so a later attach does not replay the animation.
        viewCommands.afterApply(command)
    }

    override fun init(model: AgreementsViewModel) {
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

    inner class PlayRevealAnimCommand : ViewCommand<AgreementsView>("playRevealAnim", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AgreementsView) = view.playRevealAnim()
    }

    /**
     * Calling init(a) and then init(b) while detached leaves only the command for b queued,
     * because AddToEndSingleStrategy removes earlier commands of the same class before adding the
     * new one.
     */
    inner class InitCommand(val model: AgreementsViewModel) : ViewCommand<AgreementsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AgreementsView) =  view.init(model)
    }

    override fun showProgress(mode: ProgressMode){
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AgreementsView in this.views){
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Show and dismiss both carry the tag TAG_PROGRESS instead of their method names, so the
     * tag-based strategy receives both under one key.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<AgreementsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AgreementsView) {
            view.showProgress(mode)
        }
    }

    override fun dismissProgress(){
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AgreementsView in this.views){
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    inner class DismissProgressCommand : ViewCommand<AgreementsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: AgreementsView) {
            view.dismissProgress()
        }
    }

    override fun showError(info: ResponseInfo<*>){
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AgreementsView in this.views){
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both showError overloads use the name showError and run once; the suffix in
     * ShowError1Command only keeps the String? overload's command class apart from this one.
     */
    inner class ShowErrorCommand(val info : ResponseInfo<*>) : ViewCommand<AgreementsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AgreementsView) {
            view.showError(info)
        }
    }

    /**
     * A null message is wrapped and forwarded as it is; nothing here checks it.
     */
    override fun showError(message: String?){
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (this.hasNotView()){
            return
        }

        for (view: AgreementsView in this.views){
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message : String?) : ViewCommand<AgreementsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AgreementsView) {
            view.showError(message)
        }
    }
}
