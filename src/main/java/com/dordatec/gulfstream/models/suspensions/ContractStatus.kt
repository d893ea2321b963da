/*
 * Pairs a status code with an optional suspension and decides whether that suspension can still be
 * cancelled.
 */
package com.dordatec.gulfstream.models.suspensions

import java.io.Serializable

data class ContractStatus(
        var status: Int? = null,
        var suspension: SuspenseContract? = null
) : Serializable {

    private val suspensionEndTimeIsActive: Boolean?
        get() {
            // A missing suspension or period passes null on to the end-time check.
            val endTime = suspension?.period?.toMillis
            return SuspenseContract.endTimeIsMoreEndTodayTime(endTime)
        }

    /**
     * A null suspension or state gives false; otherwise the state must be planned or suspended and
     * the end-time check must return true.
     */
    fun getSuspendIsCancelable(): Boolean {
        return when {
            suspension?.state?.isPlanned == true
                    || suspension?.state?.isSuspended == true -> suspensionEndTimeIsActive == true
            else -> false
        }
    }
}
