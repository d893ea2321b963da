/*
 * Supplies a new ExoPlayerView$$State on each getViewState call, as the view state for
 * ExoPlayerPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ExoPlayerView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExoPlayerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ExoPlayerView$$State`()
    }
}
