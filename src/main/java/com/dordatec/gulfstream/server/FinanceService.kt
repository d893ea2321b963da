/*
 * Builds GET requests for an agreement's financial data: summary, auto-payment info, amount-to-pay
 * details and paged operation history. Each one sends the agreement under the userAgreementId URL
 * parameter.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object FinanceService {
    /**
     * The trailing slash lets callers append a bare segment, as in NAME + "summary" giving
     * "finance/summary".
     */
    private const val NAME = "finance/"

    fun summary(userAgreementId: Int): AppRequest {
        return AppRequest(NAME + "summary").apply {
            httpMethod = "GET"
            urlParams = mapOf("userAgreementId" to userAgreementId)
        }
    }

    fun autoPaymentInfo(userAgreementId: Int): AppRequest {
        return AppRequest(NAME + "auto-payment-info").apply {
            httpMethod = "GET"
            urlParams = mapOf("userAgreementId" to userAgreementId)
        }
    }

    fun amountToPayDetails(userAgreementId: Int): AppRequest {
        return AppRequest(NAME + "amount-to-pay-details").apply {
            httpMethod = "GET"
            urlParams = mapOf("userAgreementId" to userAgreementId)
        }
    }

    /**
     * The agreementId argument is sent under the key userAgreementId, matching the other three
     * requests.
     */
    fun operationHistory(agreementId: Int, pageNumber: Int, pageSize: Int): AppRequest {
        return AppRequest(NAME + "agreement-operation-history").apply {
            httpMethod = "GET"
            urlParams = mapOf(
                "userAgreementId" to agreementId,
                "pageNumber" to pageNumber,
                "pageSize" to pageSize
            )
        }
    }

}
