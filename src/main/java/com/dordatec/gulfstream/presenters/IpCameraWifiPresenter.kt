/*
 * Binds IpCameraWifiView to AppPresenter without adding logic; all behaviour comes from the base
 * class.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.IpCameraWifiView

import moxy.InjectViewState

@InjectViewState
class IpCameraWifiPresenter : AppPresenter<IpCameraWifiView>()
