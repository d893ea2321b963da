/*
 * Declares the Moxy view contract that adds one call giving the screen its
 * IpCameraMotionViewModel.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.IpCameraMotionViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IpCameraMotionView : BaseView{
    fun init(model: IpCameraMotionViewModel)
}
