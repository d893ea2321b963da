/*
 * Holds one event as a serializable record, dated in seconds, and builds its display text.
 * buildTitle adds the zone to the caption only when buildInfo, which picks a name source by fixed
 * priority, does not already show it. Dates go through DateUtils with the object's offset, or
 * buildAlertDate's day label over a clock time.
 */
package com.dordatec.gulfstream.models.events

import android.content.Context
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Event(
    val id: Int = 0,
    val type: Int = 0,
    val date: Long = 0,
    val isCritical: Boolean = false,
    val isMedia: Boolean = false,
    val content: Int = 0,
    val icon: Icon? = null,

    val info: String? = null,
    val user: String? = null,
    val userAvatar: Icon? = null,
    val caption: String? = null,
    val mediaThumbnail: Icon? = null,
    val userLogin: String? = null,
    val zoneName: String? = null,
    val panelUserName: String? = null,
    val panelUserIndex: Int = 0,
    var videoClipWatched: Boolean = true
) : Serializable {

    /**
     * Converts the seconds in date to the milliseconds that Date and Calendar expect, so 90
     * becomes 90000.
     */
    val dateMillis: Long
        get() = date * 1000

    fun buildTitle(): String {
        val sb = StringBuilder()
        sb.append(caption)
        // The zone is added only when non-empty and unlike the info line: caption Door, zone and
        // info both Hall, gives Door.
        if (zoneName != null && zoneName.isNotEmpty() && zoneName != buildInfo()) {
            sb.append(" / ").append(zoneName)
        }
        return sb.toString()
    }

    fun buildInfo(): String {
        // Media events use info alone, empty when null; other events take the first non-empty of
        // user, userLogin and panelUserName, else the template filled with panelUserIndex.
        return when {
            isMedia -> info ?: ""
            !user.isNullOrEmpty() -> user
            !userLogin.isNullOrEmpty() -> userLogin
            !panelUserName.isNullOrEmpty() -> panelUserName
            else -> string(R.string.user_template, panelUserIndex)
        }
    }

    fun getFormattedDate(context: Context?): String {
        return DateUtils.utcToSmartFormat(context, date, ObjectManager.getInstance().timeZone.offsetSeconds)
    }

    fun buildAlertDate(): String {
        val sb = java.lang.StringBuilder()

        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        // The clock time is shown in the object's time zone, while the day label below is chosen
        // from GMT calendars.
        formatter.timeZone = DateUtils.getObjectTimeZone()

        // check if it is today
        val utcCalea = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        utcCalea.time = Date(dateMillis)

        val utcCaleb = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val utcYesterday = utcCaleb.clone() as Calendar
        // Calendar.add also moves the year back on a year's first day, so isSameDay still matches
        // yesterday.
        utcYesterday.add(Calendar.DAY_OF_YEAR, -1)

        // Year and day of year are compared; older days show the date itself.
        val day =
            if (isSameDay(utcCalea, utcCaleb))
                string(R.string.today)
            else if (isSameDay(utcCalea, utcYesterday))
                string(R.string.yesterday)
            else
                DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                    .apply { timeZone = TimeZone.getTimeZone("GMT") }
                    .format(utcCalea.time)

        sb
            .append(day)
            .append('\n')
            .append(formatter.format(utcCalea.time))
        return sb.toString()
    }

    private fun isSameDay(a: Calendar, b: Calendar): Boolean {
        return a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.DAY_OF_YEAR] == b[Calendar.DAY_OF_YEAR]
    }

    fun getAlarmAnnotation(context: Context): String {
        // Gives the by_alarm text in parentheses for critical events and by_request otherwise.
        return "(${context.getString(if (isCritical) R.string.by_alarm else R.string.by_request)})"
    }

    fun getSummary(context: Context): String {
        return "${getFormattedDate(context)} ${getAlarmAnnotation(context)}"
    }

    companion object {
        const val TYPE_IP_CAMERA = 24
    }
}
