/*
 * Supplies a new QrCodeReaderView$$State as the view state each time getViewState is called.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`QrCodeReaderView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("ClassName")
open class `QrCodeReaderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `QrCodeReaderView$$State`()
}
