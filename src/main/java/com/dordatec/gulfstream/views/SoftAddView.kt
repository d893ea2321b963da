/*
 * Declares view calls that by default are delivered once and then discarded.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.lorreno.opensdk.media.DeviceInitInfo
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface SoftAddView : BaseView {

    fun connectToWifi()

    fun nextStep(initInfo: DeviceInitInfo)

    fun showCriticalError(msg: String)

    /**
     * Only the latest state is kept and replayed when a view reattaches.
     */
    @AddToEndSingle
    fun updateErrorState(active: Boolean)

}
