/*
 * Declares a presenter for DownloadDanalockView that adds nothing beyond its base presenter.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.DownloadDanalockView
import moxy.InjectViewState

@InjectViewState
class DownloadDanalockPresenter : BasePresenter<DownloadDanalockView>()
