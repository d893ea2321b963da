/*
 * Routes every IpCameraPassView call, including logout and showConnectionError taken from AppView,
 * through Moxy's command queue. Each override creates a command and hands it to
 * viewCommands.beforeApply. If no view is attached, it stops there and the command waits.
 * Otherwise each attached view gets the call, and afterApply lets the strategy drop or keep the
 * entry. Navigation and error calls use one-execution strategies, so they fire once. Progress
 * commands share the tag TAG_PROGRESS, and init keeps only the newest model.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `IpCameraPassView$$State` : MvpViewState<IpCameraPassView>(), IpCameraPassView {

	/**
	 * Hiding progress is queued like any other call, so a view attaching after the request also
	 * gets the dismiss.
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
	 * With no view attached, the command is recorded but afterApply is skipped, so the progress is
	 * shown when a view attaches.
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
	 * Logout is one-execution: queued while detached, delivered once on attach, then removed so it
	 * does not fire again on recreation.
	 */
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

	/**
	 * Calling init twice while detached keeps only the second model, because
	 * AddToEndSingleStrategy removes the earlier InitCommand.
	 */
	override fun init(model: IpCameraPassViewModel) {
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
	 * The message is non-null here, unlike the String overload of showError, and it is delivered
	 * once.
	 */
	override fun showCriticalError(message: String) {
		val command = ShowCriticalErrorCommand(message)
		viewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in views) {
			view.showCriticalError(message)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * The ConnectionErrorActivity.Mode value is stored in the command, so the mode requested while
	 * detached is the one delivered.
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

	/**
	 * Carries no arguments, and it runs on views once, so settings are not opened again when the
	 * view is recreated.
	 */
	override fun showIpCameraSettings() {
		val command = ShowIpCameraSettingsCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in views) {
			view.showIpCameraSettings()
		}
		viewCommands.afterApply(command)
	}

	/**
	 * Records ShowErrorCommand, which is delivered once and then dropped.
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
	 * Uses ShowError1Command, so the String overload stays a separate command class while sharing
	 * the tag "showError".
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
	 * agreement may be null, and the null is stored in the command and handed to every view as is.
	 */
	override fun showNameEditor(agreement: Agreement?) {
		val command = ShowNameEditorCommand(agreement)
		viewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in views) {
			view.showNameEditor(agreement)
		}
		viewCommands.afterApply(command)
	}

	/**
	 * The nullable agreement field is passed to showNameEditor on apply without any check.
	 */
	inner class ShowNameEditorCommand(@JvmField val agreement: Agreement?) :
			ViewCommand<IpCameraPassView>("showNameEditor", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.showNameEditor(agreement)
		}
	}

	/**
	 * AddToEndSingleStrategy is the one exception to the one-execution default in this class, so
	 * the model survives reattachment.
	 */
	inner class InitCommand(@JvmField val model: IpCameraPassViewModel) :
			ViewCommand<IpCameraPassView>("init", AddToEndSingleStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.init(model)
		}
	}

	/**
	 * Keeps the non-null message for a single delivery under the tag "showCriticalError".
	 */
	inner class ShowCriticalErrorCommand(@JvmField val message: String) :
			ViewCommand<IpCameraPassView>("showCriticalError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.showCriticalError(message)
		}
	}

	/**
	 * One-execution, so a connection error reported once is not shown again after the view
	 * reattaches.
	 */
	inner class ShowConnectionErrorCommand(@JvmField val mode: ConnectionErrorActivity.Mode) :
			ViewCommand<IpCameraPassView>("showConnectionError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.showConnectionError(mode)
		}
	}

	/**
	 * Has no fields, because opening the settings needs no arguments.
	 */
	inner class ShowIpCameraSettingsCommand :
			ViewCommand<IpCameraPassView>("showIpCameraSettings", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.showIpCameraSettings()
		}
	}

	/**
	 * Logout comes from AppView, and it is still queued here once with OneExecutionStateStrategy.
	 */
	inner class LogoutCommand :
			ViewCommand<IpCameraPassView>("logout", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.logout()
		}
	}

	/**
	 * Its tag matches ShowProgressCommand, so AddToEndSingleByTagStateStrategy gets show and
	 * dismiss under the same tag.
	 */
	inner class DismissProgressCommand :
			ViewCommand<IpCameraPassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.dismissProgress()
		}
	}

	/**
	 * Stores the ProgressMode so a view that attaches later shows the same progress style.
	 */
	inner class ShowProgressCommand(@JvmField val mode: ProgressMode) :
			ViewCommand<IpCameraPassView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.showProgress(mode)
		}
	}

	/**
	 * Wraps the ResponseInfo of any type for a single delivery to the views.
	 */
	inner class ShowErrorCommand(@JvmField val response: ResponseInfo<*>) :
			ViewCommand<IpCameraPassView>("showError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.showError(response)
		}
	}

	/**
	 * The nullable-message variant, tagged "showError" like ShowErrorCommand.
	 */
	inner class ShowError1Command(@JvmField val message: String?) :
			ViewCommand<IpCameraPassView>("showError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: IpCameraPassView) {
			view.showError(message)
		}
	}
}
