/*
 * Carries presenter calls to the insurance purchase list screen by turning each one into a
 * command, recording it in viewCommands and then passing it to every attached view. When no view
 * is attached, the command stays recorded and Moxy hands it over on the next attach. The init
 * command keeps its place for each later attach. One-shot commands, including showPdf, errors and
 * logout, are removed after delivery. Progress show and dismiss are both filed under the tag
 * TAG_PROGRESS.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.BuyPoliseFooterViewModel
import com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel
import java.io.File
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BuyInsuranceView$$State` : MvpViewState<BuyInsuranceView>(), BuyInsuranceView {

    /**
     * AddToEndSingleStrategy keeps only the newest InitCommand; after init(listA, ...) then
     * init(listB, ...), a view attaching later receives listB with its header and footer.
     */
    override fun init(items: List<Any>, header: BuyPoliseHeaderViewModel, footer: BuyPoliseFooterViewModel) {
        val command = InitCommand(items, header, footer)
        // Recorded first so that the call is not lost when no view is attached.
        viewCommands.beforeApply(command)
        // Skipping afterApply here leaves a one-shot command queued until a view attaches.
        if (hasNotView()) return
        for (view in views) view.init(items, header, footer)
        // Removes a delivered one-shot command from the queue; the init command is kept.
        viewCommands.afterApply(command)
    }

    /**
     * With no view attached the file waits in the queue and is shown once on attach; a view that
     * reattaches after delivery does not get the PDF again.
     */
    override fun showPdf(pdf: File) {
        val command = ShowPdfCommand(pdf)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showPdf(pdf)
        viewCommands.afterApply(command)
    }

    /**
     * This and the methods below are inherited from AppView and use the same record, check,
     * forward and finish order.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConnectionError(mode)
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.logout()
        viewCommands.afterApply(command)
    }

    override fun showProgress(progressMode: ProgressMode) {
        val command = ShowProgressCommand(progressMode)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(progressMode)
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.dismissProgress()
        viewCommands.afterApply(command)
    }

    /**
     * This overload and the String one share the tag showError and differ only by command class.
     */
    override fun showError(responseInfo: ResponseInfo<*>) {
        val command = ShowErrorCommand(responseInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(responseInfo)
        viewCommands.afterApply(command)
    }

    /**
     * A null message passes through unchanged.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(message)
        viewCommands.afterApply(command)
    }


    inner class ShowError1Command(val message: String?) : ViewCommand<BuyInsuranceView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceView) = view.showError(message)
    }

    inner class ShowErrorCommand(val responseInfo: ResponseInfo<*>) : ViewCommand<BuyInsuranceView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceView) = view.showError(responseInfo)
    }

    /**
     * Dismiss and show progress share the tag TAG_PROGRESS instead of their method names, and that
     * tag is what AddToEndSingleByTagStateStrategy receives.
     */
    inner class DismissProgressCommand : ViewCommand<BuyInsuranceView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceView) = view.dismissProgress()
    }

    inner class ShowProgressCommand(val progressMode: ProgressMode) : ViewCommand<BuyInsuranceView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceView) = view.showProgress(progressMode)
    }

    inner class LogoutCommand : ViewCommand<BuyInsuranceView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceView) = view.logout()
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<BuyInsuranceView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceView) = view.showConnectionError(mode)
    }

    inner class ShowPdfCommand(val pdf: File) : ViewCommand<BuyInsuranceView>("showPdf", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BuyInsuranceView) = view.showPdf(pdf)
    }

    /**
     * Holds all three arguments together, so the list, header and footer are always replayed as
     * one step.
     */
    inner class InitCommand(val items: List<Any>, val header: BuyPoliseHeaderViewModel, val footer: BuyPoliseFooterViewModel) : ViewCommand<BuyInsuranceView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BuyInsuranceView) = view.init(items, header, footer)
    }

}
