/*
 * Records each call made on MyPoliseView as a Moxy ViewCommand and relays it to the attached
 * views. Each method builds its command, passes it to viewCommands.beforeApply so the command's
 * strategy can update the stored queue, returns early if no view is attached, otherwise calls the
 * same method on each attached view, and then calls afterApply. Moxy replays the stored queue to a
 * view that attaches later. The strategy class each command passes to ViewCommand therefore
 * decides what survives detaching and re-attaching.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.MyPoliseFooterViewModel
import com.dordatec.gulfstream.viewmodels.MyPoliseHeaderViewModel
import java.io.File
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MyPoliseView$$State` : MvpViewState<MyPoliseView>(), MyPoliseView {
    override fun init(items: List<Any>, header: MyPoliseHeaderViewModel, footer: MyPoliseFooterViewModel) {
        val command = InitCommand(items, header, footer)
        // beforeApply must run before the no-view check: with no view attached, the command is
        // still queued according to its strategy and is delivered when a view attaches.
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            // Attached views get the arguments directly rather than through InitCommand.apply; the
            // command object serves only the queue.
            view.init(items, header, footer)
        }
        // Under AddToEndSingleStrategy, afterApply leaves the command queued, so the latest init
        // is also given to views that attach afterwards.
        this.viewCommands.afterApply(command)
    }

    override fun showPdf(file: File?) {
        val command = ShowPdfCommand(file)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.showPdf(file)
        }
        // For the one-execution strategy, afterApply removes the command that was just delivered,
        // so it is not replayed on a later attach.
        this.viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.showProgress(mode)
        }
        this.viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.dismissProgress()
        }
        this.viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.showError(response)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * The String overload travels as ShowError1Command, a separate class from the ResponseInfo
     * form, though both use the tag "showError".
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view = viewIterator.next()
            view.showError(message)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Holds the init arguments for replay; AddToEndSingleStrategy keeps only the newest command of
     * this class, so a second init replaces the first rather than piling up.
     */
    inner class InitCommand(
        val items: List<Any>,
        val header: MyPoliseHeaderViewModel,
        val footer: MyPoliseFooterViewModel
    ) : ViewCommand<MyPoliseView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MyPoliseView) {
            view.init(items, header, footer)
        }
    }

    /**
     * Example: if showPdf(f) is called while detached, it stays queued; the first view to attach
     * gets showPdf(f) once, and the command is then removed. A null file is passed through
     * unchanged.
     */
    inner class ShowPdfCommand(val file: File?) :
        ViewCommand<MyPoliseView>("showPdf", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MyPoliseView) {
            view.showPdf(file)
        }
    }

    /**
     * Both progress commands pass the same tag, TAG_PROGRESS, to the same strategy, whereas every
     * other command here is tagged with its method name.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<MyPoliseView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MyPoliseView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<MyPoliseView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MyPoliseView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<MyPoliseView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MyPoliseView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<MyPoliseView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MyPoliseView) {
            view.showError(message)
        }
    }
}
