/*
 * Presenter for the Wi-Fi help view that adds no behaviour to AppPresenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.SelectWifiHelpView
import moxy.InjectViewState

@InjectViewState
class SelectWifiHelpPresenter : AppPresenter<SelectWifiHelpView>()
