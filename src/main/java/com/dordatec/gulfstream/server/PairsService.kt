/*
 * Builds a GET request for one panel's paired devices, e.g. "paired-devices/7".
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object PairsService {
    fun pairedDevices(panelId: Int) =
        AppRequest("paired-devices/$panelId").apply { httpMethod = "GET" }
}
