/*
 * Adds nothing to AppPresenter: it binds AddWifiHelpView to it, with Moxy view-state injection.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.AddWifiHelpView
import moxy.InjectViewState

@InjectViewState
class AddWifiHelpPresenter : AppPresenter<AddWifiHelpView>()
