/*
 * Binds IpCameraPowerView to AppPresenter without adding any logic; all behaviour comes from the
 * base class.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.IpCameraPowerView

import moxy.InjectViewState

@InjectViewState
class IpCameraPowerPresenter : AppPresenter<IpCameraPowerView>()
