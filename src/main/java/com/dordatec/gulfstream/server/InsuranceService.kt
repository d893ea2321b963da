/*
 * Builds insurance requests: banners and product lists for an agreement, a paged list of policies,
 * buying three products, paying an order by card or wallet token, waiting for that payment, and a
 * policy's contacts. policies is the one request whose query string is assembled here by
 * policiesParams and put straight into the path, because it can repeat the state key. The pay and
 * wait requests take a requestId in the path, so they target an order that already exists.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.insurance.PoliseStateType
import com.dordatec.gulfstream.models.suspensions.Period
import com.dordatec.gulfstream.server.requests.AppRequest

object InsuranceService {

    private const val NAME = "insurance/absolute-sk/"

    /**
     * The path is just "banners", outside the insurance prefix, with the agreement in urlParams.
     */
    fun banners(agreementId: Int): AppRequest {
        return AppRequest("banners").apply {
            httpMethod = "GET"
            urlParams = mapOf("userAgreementId" to agreementId)
        }
    }

    fun productsAbsoluteSk(agreementId: Int): AppRequest {
        return AppRequest("insurance/absolute-sk/products").apply {
            httpMethod = "GET"
            urlParams = mapOf("userAgreementId" to agreementId)
        }
    }

    fun policies(userAgreementId: Int, pageNumber: Int, pageSize: Int, states: Array<PoliseStateType>? = null): AppRequest {
        // The query is glued onto the path here instead of going through urlParams, so that state
        // can appear once per value.
        return AppRequest("insurance/policies?${policiesParams(userAgreementId, pageNumber, pageSize, states)}").apply {
            httpMethod = "GET"
        }
    }

    /**
     * Both amounts are Float and startDate is passed through as the caller formatted it.
     */
    fun buyHappyNeighbors(userAgreementId: Int, insuranceAmount: Float, totalCost: Float, startDate: String): AppRequest {
        return AppRequest("insurance/absolute-sk/products/happy-neighbors/buy").apply {
            httpMethod = "POST"
            params = mapOf(
                "userAgreementId" to userAgreementId,
                "totalCost" to totalCost,
                "insuranceAmount" to insuranceAmount,
                "startDate" to startDate
            )
        }
    }

    fun buyInsuranceByDay(userAgreementId: Int, totalCost: Float, period: Period): AppRequest {
        return AppRequest("insurance/absolute-sk/" + "/products/non-anxious-day/buy").apply {
            // period is passed as an object, so its wire form depends on how AppRequest serializes
            // params.
            params = mapOf(
                "userAgreementId" to userAgreementId,
                "totalCost" to totalCost,
                "period" to period
            )
        }
    }

    fun buyAbsoluteProperty(userAgreementId: Int, startDate: String): AppRequest {
        return AppRequest("insurance/absolute-sk/products/absolute-shelter/buy").apply {
            params = mapOf(
                "userAgreementId" to userAgreementId,
                "startDate" to startDate
            )
        }
    }

    fun payByCard(requestId: Int, email: String): AppRequest {
        return AppRequest("insurance/absolute-sk/orders/$requestId/pay-via-card").apply {
            httpMethod = "POST"
            params = mapOf("email" to email)
        }
    }

    fun payByGoogle(requestId: Int, email: String, token: String, ip: String): AppRequest {
        return AppRequest("insurance/absolute-sk/orders/$requestId/pay-via-google").apply {
            httpMethod = "POST"
            params = mapOf(
                "email" to email,
                "token" to token,
                "ip" to ip
            )
        }
    }

    /**
     * Unlike ClientsService.payBySamsung, this one also sends ip.
     */
    fun payBySamsung(requestId: Int, email: String, token: String, ip: String): AppRequest {
        return AppRequest("insurance/absolute-sk/orders/$requestId/pay-via-samsung").apply {
            httpMethod = "POST"
            params = mapOf(
                "email" to email,
                "token" to token,
                "ip" to ip
            )
        }
    }

    fun waitForPaymentToFinish(requestId: Int): AppRequest {
        return AppRequest("insurance/absolute-sk/orders/" + requestId + "/wait-for-payment-to-finish").apply {
            httpMethod = "POST"
            // Far longer than the other read timeouts in these services, since the request waits
            // for the payment outcome.
            readTimeout = 500000L
        }
    }

    fun contacts(poliseId: Int): AppRequest {
        return AppRequest("insurance/policies/$poliseId/contacts").apply {
            httpMethod = "GET"
        }
    }

    /**
     * Joins key=value pairs with "&". For example, 5, 1, 20 and two states A and B give
     * "userAgreementId=5&pageNumber=1&pageSize=20&state=A&state=B".
     */
    fun policiesParams(userAgreementId: Int, pageNumber: Int, pageSize: Int, states: Array<PoliseStateType>? = null): String {
        val result = mutableListOf<String>()
        result.add("userAgreementId=$userAgreementId")
        result.add("pageNumber=$pageNumber")
        result.add("pageSize=$pageSize")

        // A null or empty array adds no state pair, so the server gets no state filter.
        if (states != null && states.isNotEmpty()) {
            // Each state is sent by its enum constant name, one pair per element, with duplicates
            // kept and not URL-encoded.
            states.forEach { result.add("state=${it.name}") }
        }

        return result.joinToString(separator = "&")
    }
}
