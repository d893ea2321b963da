/*
 * Declares the pass screen's view calls, which by default run once. init keeps its latest model
 * for views that attach later.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface IpCameraPassView : AppView {

	/**
	 * Overrides the interface-wide one-execution default so the model is replayed on reattach.
	 */
	@AddToEndSingle
	fun init(model: IpCameraPassViewModel)

	fun showCriticalError(message: String)

	fun showIpCameraSettings()

	fun showNameEditor(agreement: Agreement?)

}
