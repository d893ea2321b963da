/*
 * Declares the Moxy view contract that adds one call giving the screen its
 * IpCameraNotifsViewModel.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IpCameraNotifsView : BaseView {
    fun init(model: IpCameraNotifsViewModel)
}
