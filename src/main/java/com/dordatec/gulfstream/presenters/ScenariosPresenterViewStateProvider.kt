/*
 * Supplies a new ScenariosView$$State as the view state each time getViewState is called.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`ScenariosView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("ClassName")
open class `ScenariosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ScenariosView$$State`()
}
