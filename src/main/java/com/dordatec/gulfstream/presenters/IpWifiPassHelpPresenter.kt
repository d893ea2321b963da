/*
 * Empty presenter for IpWifiPassHelpView; all of its behaviour comes from BasePresenter.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.dordatec.gulfstream.views.IpWifiPassHelpView

import moxy.InjectViewState

@InjectViewState
class IpWifiPassHelpPresenter : BasePresenter<IpWifiPassHelpView>()
