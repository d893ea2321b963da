/*
 * Moxy view state for NotifSettingsView: it turns each presenter call into a queued ViewCommand
 * and passes it on to whatever views are attached. Every method runs the same four steps in order:
 * build the command, hand it to viewCommands.beforeApply, return at once if no view is attached,
 * and otherwise invoke the method on each view and then call afterApply. The strategy class each
 * inner command passes to its ViewCommand constructor decides what stays in the queue, and so what
 * a re-attached view is given.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `NotifSettingsView$$State` : MvpViewState<NotifSettingsView>(), NotifSettingsView {

    override fun init(model: NotifSettingsViewModel) {
        val command =
            InitCommand(
                model
            )
        // Queued before the attach check; AddToEndSingleStrategy drops any earlier InitCommand, so
        // after init(a) then init(b) with no view attached, a view that attaches receives only
        // init(b).
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator = this.views.iterator()
        while (viewIterator.hasNext()) {
            val view: NotifSettingsView = viewIterator.next()
            view.init(model)
        }
        this.viewCommands.afterApply(command)
    }

    override fun showNotifUnavailable(item: NotifModel, type: DeviceType) {
        val command = ShowNotifUnavailableCommand(
            item,
            type
        )
        // Example: two calls with no view attached queue two commands; an attaching view receives
        // both, in call order, and each is then removed.
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view =
                viewIterator.next()
            view.showNotifUnavailable(item, type)
        }
        // afterApply removes the delivered one-execution command, so a later attach does not show
        // the unavailable notice again.
        this.viewCommands.afterApply(command)
    }

    /**
     * Connection-error and logout calls come from AppView and are sent as one-execution commands,
     * like showNotifUnavailable.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view =
                viewIterator.next()
            view.showConnectionError(mode)
        }
        this.viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view =
                viewIterator.next()
            view.logout()
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Progress is not one-execution here: it is queued through a tag-based strategy shared with
     * dismissProgress.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        val viewIterator =
            this.views.iterator()
        while (viewIterator.hasNext()) {
            val view =
                viewIterator.next()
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
            val view =
                viewIterator.next()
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
            val view =
                viewIterator.next()
            view.showError(response)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * The String overload of showError is sent as ShowError1Command, which shares the tag
     * "showError" with ShowErrorCommand.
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
            val view =
                viewIterator.next()
            view.showError(message)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Stores the model reference itself, so a replay hands the view the same object the presenter
     * passed.
     */
    inner class InitCommand(val model: NotifSettingsViewModel) :
        ViewCommand<NotifSettingsView>(
            "init",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: NotifSettingsView) {
            view.init(model)
        }
    }

    /**
     * Keeps both the notification item and the device type, so a delayed delivery calls the view
     * with the original pair.
     */
    inner class ShowNotifUnavailableCommand(
        val item: NotifModel,
        val type: DeviceType
    ) : ViewCommand<NotifSettingsView>(
        "showNotifUnavailable",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: NotifSettingsView) {
            view.showNotifUnavailable(item, type)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<NotifSettingsView>(
            "showConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: NotifSettingsView) {
            view.showConnectionError(mode)
        }
    }

    /**
     * Has no fields because logout takes no arguments; only its tag and strategy affect queueing.
     */
    inner class LogoutCommand :
        ViewCommand<NotifSettingsView>(
            "logout",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: NotifSettingsView) {
            view.logout()
        }
    }

    /**
     * Shares the tag TAG_PROGRESS and AddToEndSingleByTagStateStrategy with
     * DismissProgressCommand, rather than being tagged by method name like the other commands.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<NotifSettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<NotifSettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<NotifSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.showError(response)
        }
    }

    /**
     * Nullable message: null is stored and passed to the view unchanged.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<NotifSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotifSettingsView) {
            view.showError(message)
        }
    }
}
