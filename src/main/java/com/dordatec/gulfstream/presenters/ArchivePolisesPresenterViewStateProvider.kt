/*
 * Supplies Moxy with a new ArchivePolisesView$$State each time getViewState is called, giving the
 * presenter its view state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ArchivePolisesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ArchivePolisesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ArchivePolisesView$$State`()
    }
}
