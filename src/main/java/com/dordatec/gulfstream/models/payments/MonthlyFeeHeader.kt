/*
 * Holds a monthly fee header's visibility and the planned payment day shown in it.
 */
package com.dordatec.gulfstream.models.payments

import android.view.View
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

data class MonthlyFeeHeader(
    var monthlyFeeHeadVisibility: Int = View.INVISIBLE,
    var plannedPaymentDay: Int? = null
) {

    /**
     * Yields an empty string when no payment day is set.
     */
    val formattedPlannedPaymentDay
        get() = plannedPaymentDay?.let { string(R.string.monthly_fee_info, it) } ?: ""
}
