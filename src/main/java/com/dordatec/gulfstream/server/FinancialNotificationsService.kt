/*
 * Builds requests to pop the next financial notification for an agreement, hide one by id, and
 * fetch the resuming announcement.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object FinancialNotificationsService {
    private const val NAME = "financial-notifications/"

    /**
     * A POST to "pop" with the agreement in urlParams.
     */
    fun get(agreementId: Int): AppRequest {
        return AppRequest(NAME + "pop").apply {
            httpMethod = "POST"
            urlParams = mapOf("agreementId" to agreementId)
        }
    }

    fun hide(notifId: Int): AppRequest {
        return AppRequest(NAME + "$notifId/hide").apply {
            httpMethod = "POST"
        }
    }

    /**
     * Sends the agreement in params and leaves httpMethod at the default.
     */
    fun resumingAnnouncement(agreementId: Int): AppRequest{
        return AppRequest(NAME + "resuming-announcement").apply {
            params = mapOf("agreementId" to agreementId)
        }
    }
}
