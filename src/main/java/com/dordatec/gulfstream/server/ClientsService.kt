/*
 * Builds the requests for a marketing-campaign video camera purchase: checking which campaigns are
 * available for an agreement, creating an order, paying it by card or with a wallet token, and
 * waiting for the payment to finish. Each method only configures a new AppRequest and returns it;
 * sending it and reading the reply are left to the caller. The three pay methods and waitToFinish
 * put the orderId into the URL path, so they need the id of an existing order.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object ClientsService {

    fun available(agreementId: Int): AppRequest {
        return AppRequest("marketing-campaigns/available").apply {
            httpMethod = "GET"
            // The agreement goes in urlParams with GET here, while createOrder and the pay methods
            // put their values in params and leave httpMethod at AppRequest's default.
            urlParams = mapOf("userAgreementId" to agreementId)
        }
    }

    fun createOrder(agreementId: Int): AppRequest {
        return AppRequest("marketing-campaigns/purchase-video-camera/orders/create").apply {
            params = mapOf("userAgreementId" to agreementId)
        }
    }

    fun payByCard(orderId: Int, email: String): AppRequest {
        return AppRequest("marketing-campaigns/purchase-video-camera/orders/$orderId/pay-via-card").apply {
            params = mapOf("email" to email)
        }
    }

    /**
     * Unlike payBySamsung, this variant also sends the client's ip next to the token.
     */
    fun payByGoogle(orderId: Int, email: String, token: String, ip: String): AppRequest {
        return AppRequest("marketing-campaigns/purchase-video-camera/orders/$orderId/pay-via-google").apply {
            params = mapOf(
                "email" to email,
                "token" to token,
                "ip" to ip
            )
        }
    }

    fun payBySamsung(orderId: Int, email: String, token: String): AppRequest {
        return AppRequest("marketing-campaigns/purchase-video-camera/orders/$orderId/pay-via-samsung").apply {
            params = mapOf(
                "email" to email,
                "token" to token
            )
        }
    }

    fun waitToFinish(orderId: Int): AppRequest {
        return AppRequest("marketing-campaigns/purchase-video-camera/orders/$orderId/wait-for-payment-to-finish").apply {
            // The only request in this object with its own readTimeout, because this endpoint
            // waits on the payment outcome.
            readTimeout = 60_000L
        }
    }

}
