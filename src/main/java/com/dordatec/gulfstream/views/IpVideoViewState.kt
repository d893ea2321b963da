/*
 * Passes IpVideoView calls from a presenter on to its views. Each override wraps its arguments in
 * a matching inner ViewCommand, records it through viewCommands, calls the method on every
 * attached view, and then lets the command's strategy settle it. When no view is attached, the
 * command stays queued, and Moxy later runs its apply() on the view that attaches, so calls made
 * while the screen is detached are not lost. The two progress commands share one tag and a
 * tag-based strategy. Every other command uses OneExecutionStateStrategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.ipcameras.ClipPlayInfo
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.VideoClip
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import java.io.File

/**
 * Implements IpVideoView itself, so a presenter can call it like a view. Every override below
 * follows the same record, forward and settle steps.
 */
class `IpVideoView$$State` : MvpViewState<IpVideoView>(), IpVideoView {
    /**
     * Sequence shared by every override: record the command, stop if no view is attached, call
     * each view directly, then report completion. For example, init(clip, play) with two attached
     * views calls init twice, once per view, and afterApply once.
     */
    override fun init(clipInfo: VideoClip?, playInfo: ClipPlayInfo?) {
        val command = InitCommand(clipInfo, playInfo)
        // beforeApply gives the command to its strategy before any view sees it.
        // OneExecutionStateStrategy appends it to the queue, which is how the command survives
        // when no view exists yet.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays queued. When a view attaches
        // later, Moxy delivers it through InitCommand.apply instead of through this method.
        if (hasNotView()) {
            return
        }
        // views holds every currently attached view, and each one receives the same arguments.
        for (view in views) {
            view.init(clipInfo, playInfo)
        }
        // afterApply lets the strategy clean up. OneExecutionStateStrategy removes the command
        // here, so it is not replayed on a later attach.
        viewCommands.afterApply(command)
    }

    override fun sosToDoneState() {
        val command = SosToDoneStateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.sosToDoneState()
        }
        viewCommands.afterApply(command)
    }

    override fun sosToAwaitState() {
        val command = SosToAwaitStateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.sosToAwaitState()
        }
        viewCommands.afterApply(command)
    }

    override fun showSosProgress() {
        val command = ShowSosProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showSosProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun dismissSosProgress() {
        val command = DismissSosProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.dismissSosProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The file reference, including null, goes unchanged to each view and is kept in ShareCommand
     * while no view is attached.
     */
    override fun share(file: File?) {
        val command = ShareCommand(file)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.share(file)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorCritical(message: String?) {
        val command = ShowErrorCriticalCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorCritical(message)
        }
        viewCommands.afterApply(command)
    }

    override fun updateSosVisibility() {
        val command = UpdateSosVisibilityCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateSosVisibility()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The flag is stored in the command, so a queued update applies the same value once a view
     * attaches.
     */
    override fun updateSosEnabled(enabled: Boolean) {
        val command = UpdateSosEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateSosEnabled(enabled)
        }
        viewCommands.afterApply(command)
    }

    override fun showLiveScreen(ipCamera: IpCamera?) {
        val command = ShowLiveScreenCommand(ipCamera)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLiveScreen(ipCamera)
        }
        viewCommands.afterApply(command)
    }

    /**
     * From here on, the overrides implement methods IpVideoView inherits through AppView, using
     * the same record, forward and settle steps.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConnectionError(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.logout()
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

    /**
     * Both showError overloads use the tag "showError". The String overload builds
     * ShowError1Command so that the two command classes have different names.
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

    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(s)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowError1Command(val message: String?) :
        ViewCommand<IpVideoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showError(message)
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<IpVideoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showError(response)
        }
    }

    /**
     * Shares "TAG_PROGRESS" and AddToEndSingleByTagStateStrategy with ShowProgressCommand, so that
     * strategy receives showing and dismissing progress under one tag. Changing the tag in only
     * one class would split the pair for any logic keyed on the tag.
     */
    inner class DismissProgressCommand :
        ViewCommand<IpVideoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.dismissProgress()
        }
    }

    /**
     * The mode is captured at call time, so a replayed command shows the progress style that was
     * requested, not whatever is current.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<IpVideoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showProgress(mode)
        }
    }

    inner class LogoutCommand : ViewCommand<IpVideoView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.logout()
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) :
        ViewCommand<IpVideoView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showConnectionError(mode)
        }
    }

    inner class ShowLiveScreenCommand(val ipCamera: IpCamera?) :
        ViewCommand<IpVideoView>("showLiveScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showLiveScreen(ipCamera)
        }
    }

    inner class UpdateSosEnabledCommand(val enabled: Boolean) :
        ViewCommand<IpVideoView>("updateSosEnabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.updateSosEnabled(enabled)
        }
    }

    inner class UpdateSosVisibilityCommand :
        ViewCommand<IpVideoView>("updateSosVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.updateSosVisibility()
        }
    }

    inner class ShowErrorCriticalCommand(val message: String?) :
        ViewCommand<IpVideoView>("showErrorCritical", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showErrorCritical(message)
        }
    }

    inner class ShareCommand(val file: File?) :
        ViewCommand<IpVideoView>("share", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.share(file)
        }
    }

    inner class DismissSosProgressCommand :
        ViewCommand<IpVideoView>("dismissSosProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.dismissSosProgress()
        }
    }

    inner class ShowSosProgressCommand :
        ViewCommand<IpVideoView>("showSosProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.showSosProgress()
        }
    }

    inner class SosToAwaitStateCommand :
        ViewCommand<IpVideoView>("sosToAwaitState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.sosToAwaitState()
        }
    }

    inner class SosToDoneStateCommand :
        ViewCommand<IpVideoView>("sosToDoneState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.sosToDoneState()
        }
    }

    /**
     * Holds both arguments, so a view that attaches after the call still receives the clip and
     * play info passed to init. Under OneExecutionStateStrategy the command is dropped after that
     * one delivery.
     */
    inner class InitCommand(val clipInfo: VideoClip?, val playInfo: ClipPlayInfo?) :
        ViewCommand<IpVideoView>("init", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IpVideoView) {
            view.init(clipInfo, playInfo)
        }
    }
}
