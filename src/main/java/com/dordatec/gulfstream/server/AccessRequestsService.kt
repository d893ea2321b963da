/*
 * Builds a GET request to the sub-user "for-me" access-requests endpoint, passing the agreement id
 * as the userAgreementId URL parameter.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object AccessRequestsService {

    fun createdForMeRequests(agreementId: Int): AppRequest {
        return AppRequest("contracts/accessrequests/sub-user/for-me").apply {
            httpMethod = "GET"
            urlParams= mapOf("userAgreementId" to agreementId)
        }
    }
}
