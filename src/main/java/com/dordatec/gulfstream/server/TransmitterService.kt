/*
 * Builds, without sending, the AppRequest objects for per-transmitter endpoints, each with the
 * transmitter id in its path. Read endpoints set GET explicitly, and the rest keep the method
 * AppRequest has by default. Every request here except rename passes true as the second AppRequest
 * argument.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.devices.ScenariosUpdater
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.server.requests.AppRequest

object TransmitterService {
    fun quickStatus(transmitterId: Int): AppRequest = AppRequest("transmitters/${transmitterId}/quickStatus", true).apply {
        httpMethod = "GET"
    }

    fun availableArmingStatuses(transmitterId: Int): AppRequest =
        AppRequest("transmitters/${transmitterId}/arming-statuses-available", true).apply {
            httpMethod = "GET"
        }

    fun info(transmitterId: Int, cached: Boolean): AppRequest = AppRequest("transmitters/${transmitterId}/info", true).apply {
        // The cached flag goes out as a URL parameter, not in the body.
        urlParams = mapOf("cached" to cached)
        httpMethod = "GET"
    }

    fun cameras(transmitterId: Int, cached: Boolean): AppRequest = AppRequest("transmitters/${transmitterId}/cameras", true).apply {
        // cameras is the only request in this service that sets useOnlyUrlForCacheKey.
        useOnlyUrlForCacheKey = true
        httpMethod = "GET"
        urlParams = mapOf("cached" to cached)
    }

    fun plugScenarios(transmitterId: Int): AppRequest = AppRequest("transmitters/${transmitterId}/smart-plug-scenarios", true).apply {
        httpMethod = "GET"
    }

    fun mockSmartPlugs(transmitterId: Int): AppRequest = AppRequest("transmitters/${transmitterId}/smart-plugs", true).apply {
        httpMethod = "GET"
    }

    /**
     * Unlike the other requests here, this one is built without the second AppRequest argument.
     */
    fun rename(transmitterId: Int, name: String): AppRequest = AppRequest("transmitters/${transmitterId}/rename").apply {
        setParams(mapOf("newName" to name))
    }

    fun callChangeSmartPlugScenario(transmitterId: Int, updater: ScenariosUpdater): AppRequest =
        AppRequest("transmitters/${transmitterId}/call/change-smart-plug-scenarios", true).apply {
            // The whole ScenariosUpdater object is passed as the params, rather than a map.
            setParams(updater)
        }

    fun callChangePlugStatus(transmitterId: Int, plugId: Int, status: Int): AppRequest =
        AppRequest("transmitters/${transmitterId}/call/change-smart-plug-status", true).apply {
            // Both the plug id and the status are sent as plain integers under the keys id and
            // status.
            setParams(mapOf("id" to plugId, "status" to status))
        }

    fun callAirSensors(transmitterId: Int): AppRequest = AppRequest("transmitters/${transmitterId}/call/air-quality/ask", true).apply {
        // 2 * 60_000 gives 120000 for both the read and write timeouts; this is the only request
        // in this service that overrides them.
        readTimeout = 2 * 60_000L
        writeTimeout = 2 * 60_000L
    }

    fun callSmartPlugs(transmitterId: Int): AppRequest = AppRequest("transmitters/${transmitterId}/call/smart-plug-details", true)

    fun callTemperature(transmitterId: Int): AppRequest = AppRequest("transmitters/${transmitterId}/call/temperature", true)

    fun callChangeArmStatus(
        transmitterId: Int,
        status: ArmStatus
    ): AppRequest = AppRequest("transmitters/${transmitterId}/call/changeStatus", true).apply {
        // The enum's ordinal is sent, so reordering the ArmStatus constants changes the number the
        // server receives, for example the third constant sends 2.
        setParams(mapOf("status" to status.ordinal))
    }

    fun callActualStatus(transmitterId: Int): AppRequest = AppRequest("transmitters/${transmitterId}/call/actualStatus", true)

    /**
     * The path is keyed by the operation id alone; no transmitter id is involved.
     */
    fun operationInfo(operationId: Int): AppRequest = AppRequest("transmitters/call/$operationId/info", true).apply {
        httpMethod = "GET"
    }
}
