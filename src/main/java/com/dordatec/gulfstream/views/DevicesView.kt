/*
 * Declares the device-list screen's view calls; the class-level strategy keeps only the latest of
 * each call queued for replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface DevicesView : AppView {

    fun onProgressStateChanged(inProgress: Boolean)

    fun onDevicesChanged(items: List<BaseDevice>?)

    fun updateEmptyMessage(msg: String)

}
