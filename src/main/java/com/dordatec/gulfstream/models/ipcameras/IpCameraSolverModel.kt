/*
 * Next stays disabled until selectedId is positive, so the default 0 disables it.
 */
package com.dordatec.gulfstream.models.ipcameras

data class IpCameraSolverModel(var selectedId: Int = 0) {
    val nextEnabled: Boolean
        get() = selectedId > 0
}
