/*
 * Builds event queries, one per agreement and one per transmitter, each with paging, a from-to
 * range and type filters, plus a request that marks one event as viewed.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object EventsService {

    fun events(
        agreementId: Int,
        pageNumber: Int?,
        pageSize: Int?,
        from: Long,
        to: Long,
        types: List<Int>?
    ): AppRequest {
        return AppRequest("events/$agreementId").apply {
            httpMethod = "GET"
            // Null pageNumber, pageSize or types stay in this map as null values, and AppRequest
            // decides how they are encoded.
            urlParams = mapOf(
                "pageNumber" to pageNumber,
                "pageSize" to pageSize,
                "from" to from,
                "to" to to,
                "types" to types
            )
        }
    }

    fun eventsByTransmitter(
        transmitterId: Int,
        pageNumber: Int?,
        pageSize: Int?,
        from: Long? = null,
        to: Long? = null,
        types: List<Int>? = null
    ): AppRequest {
        return AppRequest("events/by-transmitter/$transmitterId").apply {
            httpMethod = "GET"
            // Nulls are dropped below, so for example pageNumber 1 and pageSize 20 with the
            // defaults yield a map with only those two keys.
            urlParams = mapOf(
                "pageNumber" to pageNumber,
                "pageSize" to pageSize,
                "from" to from,
                "to" to to,
                "types" to types
            ).filterValues { it != null }
        }
    }

    /**
     * No httpMethod is set, so AppRequest's default applies while the id still travels in
     * urlParams.
     */
    fun markViewed(eventId: Int): AppRequest {
        return AppRequest("events/mark-viewed").apply {
            urlParams = mapOf("eventId" to eventId)
        }
    }
}
