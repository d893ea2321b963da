/*
 * Builds the request that reports an agreement's latitude and longitude to the server.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object GeoPositionLoggingService {

    fun logging(userAgreementId: Int, latitude: Double, longitude: Double): AppRequest {
        return AppRequest("geoposition/logging").apply {
            params = mapOf(
                "userAgreementId" to userAgreementId,
                "latitude" to latitude,
                "longitude" to longitude
            )
        }
    }
}
