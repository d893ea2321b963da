/*
 * Holds auto-payment data and turns each nullable field into display text, returning an empty
 * string whenever that field is null.
 */
package com.dordatec.gulfstream.models.payments

import com.briletec.requests.serializers.Ignore
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

data class AutoPayment(var pan: String? = null,
                       var activatedAt: String? = null,
                       var writeOffDay: Int? = null,
                       @Ignore
                       var isActivate: Boolean = true) : Serializable {

    /**
     * The inner fallback also gives an empty string when the formatted resource lookup yields
     * null.
     */
    fun getFormattedActivateDate() = activatedAt?.let {
        string(R.string.from_str,
                DateUtils.convertFullDateFormatTo(it, string(R.string.day_month_year_format))) ?: ""
    } ?: ""

    /**
     * A pan of four characters or fewer shows question marks instead of digits, while
     * 1234567890123456 gives the last four, 3456.
     */
    fun getFormattedCardNumber() = pan?.let {
        if (it.length > 4) {
            "**** **** **** ${it.substring(it.length - 4)}"
        } else "**** **** **** ????"
    } ?: ""

    fun getFormattedMonthlyFeeInfo() = writeOffDay?.let {
        string(R.string.monthly_fee_auto_payment, it) ?: ""
    } ?: ""
}
