/*
 * Moxy view whose single init command, under AddToEndSingle, is kept once in the view state and
 * replayed to a view that re-attaches.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IpCameraModelSelectionView : BaseView {
    fun init(model: IpCameraModelSelectionViewModel)
}
