/*
 * Declares a view that is handed camera info to move to its next step, once per call.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface QrCodeReaderView: AppView {
    fun nextStep(info: IpCameraInfo)
}
