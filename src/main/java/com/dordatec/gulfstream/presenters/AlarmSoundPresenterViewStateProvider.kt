/*
 * Gives Moxy a new AlarmSoundView state instance on each call, serving as this presenter's view
 * state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`AlarmSoundView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AlarmSoundPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AlarmSoundView$$State`()

}
