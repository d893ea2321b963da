/*
 * Serializable date range kept as formatted strings; the Calendar constructor formats both ends,
 * and the millis getters parse them back.
 */
package com.dordatec.gulfstream.models.suspensions

import com.briletec.requests.serializers.Ignore
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable
import java.util.Calendar

data class Period(
        var from: String? = null,
        var to: String? = null,
        @field:Ignore(deserialize = false) var totalDays: Int = 0
) : Serializable {

    /**
     * totalDays keeps its default of 0 on this path.
     */
    constructor(from: Calendar, to: Calendar) : this(
            DateUtils.toDateFormat(from),
            DateUtils.toDateFormat(to)
    )

    /**
     * Parsed on each read, so a change to from shows up in the next result.
     */
    val fromMillis: Long
        get() = DateUtils.appDateTimeFormatter().parse(from).time

    val toMillis: Long
        get() = DateUtils.appDateTimeFormatter().parse(to).time
}
