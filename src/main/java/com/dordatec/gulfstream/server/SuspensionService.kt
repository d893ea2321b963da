/*
 * Builds requests for planning and managing suspension tasks of an agreement. Paths hang off NAME,
 * except for reasons and currentStatus, which use other "suspension-planning/" paths. Period
 * values are placed into body maps whole, while a Reason contributes only its id. No state is
 * kept.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.suspensions.Period
import com.dordatec.gulfstream.models.suspensions.Reason
import com.dordatec.gulfstream.server.requests.AppRequest

object SuspensionService {

    /**
     * NAME has no trailing slash, so every suffix appended to it starts with "/".
     */
    private const val NAME = "suspension-planning/suspension-tasks"

    /**
     * Defaults ask for the first page of 10 with no state filter; stateIds is placed under the
     * single "state" URL key as a list.
     */
    fun list(
        agreementId: Int,
        pageNumber: Int = 1,
        pageSize: Int = 10,
        stateIds: List<Int> = emptyList()
    ): AppRequest {
        return AppRequest(NAME).apply {
            httpMethod = "GET"
            urlParams = mapOf(
                "userAgreementId" to agreementId,
                "pageNumber" to pageNumber,
                "pageSize" to pageSize,
                "state" to stateIds
            )
        }
    }

    fun daysAvailable(agreementId: Int): AppRequest {
        return AppRequest(NAME + "/days-available").apply {
            httpMethod = "GET"
            urlParams = mapOf("userAgreementId" to agreementId)
        }
    }

    /**
     * No HTTP method is set, so AppRequest's default applies; the task id sits in the path, e.g.
     * ".../suspension-tasks/8/cancel".
     */
    fun cancel(id: Int): AppRequest {
        return AppRequest(NAME + "/$id/cancel")
    }

    /**
     * Posts to the bare NAME path; only reason.id is sent, not the whole Reason.
     */
    fun create(agreementId: Int, period: Period, reason: Reason): AppRequest {
        return AppRequest(NAME).apply {
            params = mapOf(
                "agreementId" to agreementId,
                "period" to period,
                "reasonId" to reason.id
            )
        }
    }

    fun changeDates(id: Int, newPeriod: Period): AppRequest {
        return AppRequest(NAME + "/$id/change-dates").apply {
            params = mapOf("newPeriod" to newPeriod)
        }
    }

    /**
     * Same agreementId and period body as create, sent to "/validate-period" instead.
     */
    fun validatePeriod(agreementId: Int, period: Period): AppRequest {
        return AppRequest(NAME + "/validate-period").apply {
            params = mapOf(
                "agreementId" to agreementId,
                "period" to period
            )
        }
    }

    fun reasons(): AppRequest {
        return AppRequest("suspension-planning/reasons").apply {
            httpMethod = "GET"
        }
    }

    fun currentStatus(agreementId: Int): AppRequest {
        return AppRequest("suspension-planning/agreements/$agreementId/current-status").apply {
            httpMethod = "GET"
        }
    }
}
