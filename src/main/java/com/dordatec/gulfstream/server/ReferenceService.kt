/*
 * Builds GET requests for reference lists under "references/". All but one use fixed paths and
 * take no arguments.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object ReferenceService {

    private const val NAME = "references/"

    fun options() =
        AppRequest(NAME + "video-monitoring-options").apply {
            httpMethod = "GET"
        }

    fun doorLockOptions() =
        AppRequest(NAME + "door-lock-options").apply {
            httpMethod = "GET"
        }

    fun scenarioTypes() =
        AppRequest(NAME + "scenario-types").apply {
            httpMethod = "GET"
        }

    /**
     * The agreement id is part of the path, e.g. "references/event-type-groups/by-agreement/12".
     */
    fun eventTypeGroups(agreementId: Int) =
        AppRequest(NAME + "event-type-groups/by-agreement/$agreementId").apply {
            httpMethod = "GET"
        }

    fun notifDeviceMapping() =
        AppRequest(NAME + "event-type-peripherals").apply {
            httpMethod = "GET"
        }

    fun ticketThemes() =
        AppRequest(NAME + "ticket-themes").apply {
            httpMethod = "GET"
        }
}
