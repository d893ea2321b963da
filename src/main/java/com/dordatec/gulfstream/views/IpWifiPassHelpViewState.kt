/*
 * Passes IpWifiPassHelpView calls on to attached views. Each override records a command through
 * viewCommands, calls every attached view, and then lets the command's strategy settle it. If no
 * view is attached, the command stays queued for the next attach. Only the four BaseView
 * operations appear here, because the view interface declares none of its own.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpWifiPassHelpView$$State` : MvpViewState<IpWifiPassHelpView>(), IpWifiPassHelpView {
	override fun showProgress(mode: ProgressMode) {
		val command = ShowProgressCommand(mode)
		viewCommands.beforeApply(command)
		// With no view attached, afterApply is skipped and the command waits in the queue until a
		// view attaches.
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

	/**
	 * The String overload builds ShowError1Command. Both error commands share the tag "showError"
	 * and run once.
	 */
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
		ViewCommand<IpWifiPassHelpView>("showError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpWifiPassHelpView) {
			view.showError(message)
		}
	}

	inner class ShowErrorCommand(val response: ResponseInfo<*>) :
		ViewCommand<IpWifiPassHelpView>("showError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpWifiPassHelpView) {
			view.showError(response)
		}
	}

	/**
	 * Uses the same "TAG_PROGRESS" tag and strategy as ShowProgressCommand, so the tag-based
	 * strategy sees show and dismiss under one key.
	 */
	inner class DismissProgressCommand : ViewCommand<IpWifiPassHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(view: IpWifiPassHelpView) {
			view.dismissProgress()
		}
	}

	inner class ShowProgressCommand(val mode: ProgressMode) :
		ViewCommand<IpWifiPassHelpView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(view: IpWifiPassHelpView) {
			view.showProgress(mode)
		}
	}
}
