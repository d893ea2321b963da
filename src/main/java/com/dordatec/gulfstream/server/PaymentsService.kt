/*
 * Builds payment requests under the "payments/" prefix without sending them. Most calls post a map
 * keyed by agreementId together with email, amount or a wallet token. Only orderStatus sets GET
 * and passes its value as a URL parameter. No state is kept between calls.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object PaymentsService {

    private const val NAME = "payments/"

    /**
     * params is the bare Int here, not a map, so the body is the id itself with no "agreementId"
     * key.
     */
    fun getAutoPaymentInfo(agreementId: Int): AppRequest {
        return AppRequest(NAME + "query-auto-payment-info").apply {
            params = agreementId
        }
    }

    fun enableAutoPayment(agreementId: Int, email: String): AppRequest {
        return AppRequest(NAME + "enable-auto-payment").apply {
            params = mapOf(
                "agreementId" to agreementId,
                "email" to email
            )
        }
    }

    fun disableAutoPayment(agreementId: Int): AppRequest {
        return AppRequest(NAME + "disable-auto-payment").apply {
            params = mapOf("agreementId" to agreementId)
        }
    }

    /**
     * payByCard and payByEmail send the same three-key body and differ only in path
     * ("make-payment" vs "mail-me-an-invoice").
     */
    fun payByCard(agreementId: Int, email: String, amount: Float): AppRequest {
        return AppRequest(NAME + "make-payment").apply {
            params = mapOf(
                "agreementId" to agreementId,
                "email" to email,
                "amount" to amount
            )
        }
    }

    fun payByEmail(agreementId: Int, email: String, amount: Float) =
        AppRequest(NAME + "mail-me-an-invoice").apply {
            params = mapOf(
                "agreementId" to agreementId,
                "email" to email,
                "amount" to amount
            )
        }

    /**
     * The order number goes in the URL, and the read timeout is raised to 75000.
     */
    fun orderStatus(orderNumber: String) =
        AppRequest(NAME + "order-status").apply {
            httpMethod = "GET"
            urlParams = mapOf(
                "orderNumber" to orderNumber
            )
            readTimeout = 75000
        }

    /**
     * Google payment carries the caller-supplied ip in addition to the token; the Samsung variant
     * below has no ip key.
     */
    fun payByGoogle(
        agreementId: Int,
        email: String,
        amount: Float,
        token: String,
        ip: String
    ) = AppRequest(NAME + "pay-google").apply {
        params = mapOf(
            "agreementId" to agreementId,
            "email" to email,
            "amount" to amount,
            "token" to token,
            "ip" to ip
        )
    }

    fun payBySamsung(
        agreementId: Int,
        email: String,
        amount: Float,
        token: String
    ) = AppRequest(NAME + "pay-samsung").apply {
        params = mapOf(
            "agreementId" to agreementId,
            "email" to email,
            "amount" to amount,
            "token" to token
        )
    }
}
