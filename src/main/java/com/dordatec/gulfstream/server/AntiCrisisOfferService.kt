/*
 * Builds requests for the anti-crisis offer endpoints, each path starting with NAME plus the
 * agreement id. Getting the tariff is a GET. Moving to the basic package and returning to normal
 * service leave the method to AppRequest's default.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object AntiCrisisOfferService {

    private const val NAME = "anti-crisis-offer/"

    fun getTariff(agreementId: Int): AppRequest {
        return AppRequest(NAME + agreementId).apply {
            httpMethod = "GET"
        }
    }

    fun moveToBasicService(agreementId: Int, tariffId: Int): AppRequest {
        return AppRequest(NAME + agreementId + "/move-to-basic-service-package").apply {
            // The tariff id is sent under the key "packageId".
            params = mapOf("packageId" to tariffId)
        }
    }

    fun returnToNormalService(agreementId: Int): AppRequest {
        return AppRequest(NAME + agreementId + "/return-to-normal-service-package")
    }
}
