/*
 * Supplies Moxy with the view state for MotionSosPresenter, creating a new MotionSosView$$State on
 * each call.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`MotionSosView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MotionSosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MotionSosView$$State`()
}
