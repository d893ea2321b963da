/*
 * Gives Moxy a new CamerasView$$State instance each time the cameras presenter needs a view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`CamerasView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CamerasPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> = `CamerasView$$State`()
}
