/*
 * Routes a payment for one request id to the service that matches its type, and returns that
 * service's AppRequest without running it. Each pay method switches on DEFAULT, INSURANCE or
 * PROMO. Only the DEFAULT branch uses amount. INSURANCE and PROMO send just the id, the email and
 * the wallet data.
 */
package com.dordatec.gulfstream.models.payments

import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.server.InsuranceService
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.requests.AppRequest

import java.io.Serializable

data class PaymentRequest(
        val requestId: Int,
        val paymentRequestType: PaymentRequestType
) : Serializable {

    fun payByCard(email: String, amount: Float? = null): AppRequest {
        return when (paymentRequestType) {
            // A null amount is sent as 0.0f, so payByCard(email) on a DEFAULT request charges 0.0.
            PaymentRequestType.DEFAULT -> PaymentsService.payByCard(requestId, email, amount
                    ?: 0.0f)
            PaymentRequestType.INSURANCE -> InsuranceService.payByCard(requestId, email)
            PaymentRequestType.PROMO -> ClientsService.payByCard(requestId, email)
        }
    }

    fun payByGoogle(email: String, amount: Float? = null, token: String, ip: String): AppRequest {
        return when (paymentRequestType) {
            PaymentRequestType.DEFAULT -> PaymentsService.payByGoogle(requestId, email, amount
                    ?: 0.0f, token, ip)
            PaymentRequestType.INSURANCE -> InsuranceService.payByGoogle(requestId, email, token, ip)
            PaymentRequestType.PROMO -> ClientsService.payByGoogle(requestId, email, token, ip)
        }
    }

    /**
     * Only the INSURANCE branch forwards ip here; the DEFAULT and PROMO Samsung calls drop it,
     * unlike payByGoogle.
     */
    fun payBySamsung(email: String, amount: Float? = null, token: String, ip: String): AppRequest {
        return when (paymentRequestType) {
            PaymentRequestType.DEFAULT -> PaymentsService.payBySamsung(requestId, email, amount
                    ?: 0.0f, token)
            PaymentRequestType.INSURANCE -> InsuranceService.payBySamsung(requestId, email, token, ip)
            PaymentRequestType.PROMO -> ClientsService.payBySamsung(requestId, email, token)
        }
    }

    /**
     * DEFAULT returns null because there is no wait request to build, so callers must handle null.
     */
    fun waitToFinish(): AppRequest? {
        return when (paymentRequestType) {
            PaymentRequestType.DEFAULT -> null
            PaymentRequestType.INSURANCE -> InsuranceService.waitForPaymentToFinish(requestId)
            PaymentRequestType.PROMO -> ClientsService.waitToFinish(requestId)
        }
    }

}
