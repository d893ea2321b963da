/*
 * Holds a date range as formatted strings plus a remaining-day count, and turns each bound into
 * epoch milliseconds when read.
 */
package com.dordatec.gulfstream.models.suspensions

import com.dordatec.gulfstream.utils.DateUtils
import java.text.ParseException

data class AvailableDays(
        var from: String? = null,
        var to: String? = null,
        var daysLeft: Int = 0
) {

    val fromMillis: Long
        /**
         * Parsed again on every access with the app formatter, so a malformed string throws
         * ParseException.
         */
        @Throws(ParseException::class)
        get() = DateUtils.appDateTimeFormatter().parse(from).time

    val toMillis: Long
        @Throws(ParseException::class)
        get() = DateUtils.appDateTimeFormatter().parse(to).time
}
