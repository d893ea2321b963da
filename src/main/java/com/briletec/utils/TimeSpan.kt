/*
 * Turns a span of time into localized text, built from a months-to-seconds breakdown. A span is
 * made either from the calendar gap between two Calendars through diff, or from a millisecond
 * count through create. buildString then joins the plural strings for the non-zero units, limited
 * by a unit count and a smallest unit, and adds an ending string. format passes only hours,
 * minutes and seconds to a format resource.
 */
package com.briletec.utils

import android.content.Context
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeSpan(val months: Int = 0, val days: Int = 0, val hours: Int = 0, val minutes: Int = 0, val seconds: Int = 0) {

    /**
     * These plural and string ids are public vars, so callers can swap in other resources before
     * building text.
     */
    var monthsResId = R.plurals.months
    var daysResId = R.plurals.days
    var hoursResId = R.plurals.hours
    var minutesResId = R.plurals.minutes
    var secondsResId = R.plurals.seconds
    var endResId = R.string.end_string

    /**
     * Months are added even when maxDimCount is reached or minDim is high. Example: days=2,
     * hours=3, minutes=5, with maxDimCount=2 and minDim=1, gives the days and hours strings and
     * then the ending string.
     */
    fun buildString(context: Context, maxDimCount: Int = 1, minDim: Int = 1, checkRec: Boolean = true, monthsLim: Int = 0): String {
        if(monthsLim != 0 && months >= monthsLim) { return context.getString(R.string.long_ago)}
        // Seconds are not checked here, so a span of only seconds shows the now string.
        if(checkRec && months == 0 && days == 0 && hours == 0 && minutes == 0) {return context.getString(R.string.now)}
        val list = mutableListOf<String>()
        if (months > 0) list.add(context.resources.getQuantityString(monthsResId, months, months))
        if (minDim < 5) {
            if (days > 0 && list.size < maxDimCount) {
                list.add(context.resources.getQuantityString(daysResId, days, days))
            }
        }
        if (minDim < 4) {
            if (hours > 0 && list.size < maxDimCount) {
                list.add(context.resources.getQuantityString(hoursResId, hours, hours))
            }
        }
        if (minDim < 3) {
            if (minutes > 0 && list.size < maxDimCount) {
                list.add(context.resources.getQuantityString(minutesResId, minutes, minutes))
            }
        }

        if (minDim < 2) {
            if (seconds > 0 && list.size < maxDimCount) {
                list.add(context.resources.getQuantityString(secondsResId, seconds, seconds))
            }
        }
        // Setting endResId to zero or less leaves the ending string out.
        if (endResId > 0) list.add(context.getString(endResId))
        return list.joinToString(separator = " ")
    }

    fun format(context: Context, resId: Int): String {
        return context.getString(resId, hours, minutes, seconds)
    }


    companion object {
        fun diff(c1: Calendar, c2: Calendar = Calendar.getInstance()): TimeSpan {
            // getField moves the Calendar it is given, so the clone keeps the caller's c1
            // unchanged. The fields are read from months down to seconds, and each call works on
            // the remainder left by the call before it.
            val c = c1.clone() as Calendar
            return if (c > c2) {
                TimeSpan()
            } else TimeSpan(getField(c, c2, Calendar.MONTH), getField(c, c2, Calendar.DAY_OF_MONTH), getField(c, c2, Calendar.HOUR_OF_DAY), getField(c, c2, Calendar.MINUTE), getField(c, c2, Calendar.SECOND))
        }

        // Counts whole units of the field between c1 and c2, advancing c1 by that many units
        private fun getField(c1: Calendar, c2: Calendar, field: Int): Int {
            var i = 0
            // Adding months can change the day of the month, so the start day is saved here and
            // set again afterwards.
            val day = if (field == Calendar.MONTH) c1.get(Calendar.DAY_OF_MONTH) else -1
            while (c1 < c2) {
                c1.add(field, 1)
                i++
            }
            // The loop may overshoot c2 by one unit; this steps back so c1 stays at or before c2.
            if (i > 0 && c1 > c2) {
                --i
                c1.add(field, -1)
            }
            return if (day != -1) {
                c1.set(Calendar.DAY_OF_MONTH, day)
                i
            } else i
        }

        fun create(interval: Long): TimeSpan {
            if (interval <= 0) return TimeSpan()
            var mutable = interval
            val days = TimeUnit.MILLISECONDS.toDays(mutable).toInt()
            // Only whole units are counted and months are always 0. For example, 90061000 ms gives
            // 1 day, 1 hour, 1 minute and 1 second, and any leftover milliseconds are dropped.
            mutable -= TimeUnit.DAYS.toMillis(days.toLong())
            val hours = TimeUnit.MILLISECONDS.toHours(mutable).toInt()
            mutable -= TimeUnit.HOURS.toMillis(hours.toLong())
            val minutes = TimeUnit.MILLISECONDS.toMinutes(mutable).toInt()
            mutable -= TimeUnit.MINUTES.toMillis(minutes.toLong())
            val seconds = TimeUnit.MILLISECONDS.toSeconds(mutable).toInt()
            return TimeSpan(0, days, hours, minutes, seconds)
        }
    }
}
