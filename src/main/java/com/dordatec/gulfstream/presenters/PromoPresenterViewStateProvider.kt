/*
 * Each getViewState call returns a new PromoView$$State as the presenter's view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`PromoView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PromoPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return `PromoView$$State`()
	}
}
